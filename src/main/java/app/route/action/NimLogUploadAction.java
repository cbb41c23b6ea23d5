/*
 * Does not extend RouteAction; create always returns null, so the link runs nothing.
 */
package app.route.action;

import android.app.Activity;

/**
 * mimilive://nim_log_upload：代码里没有上传云信日志的功能，不做什么
 */
public class NimLogUploadAction {

    public static RouteAction create(Activity activity) {
        return null;
    }
}
