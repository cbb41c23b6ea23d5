/*
 * Does not extend RouteAction; create always returns null, so nothing runs.
 */
package app.route.action;

import android.app.Activity;

/**
 * mimilive://setskin：代码里没有换肤页面，不做什么
 */
public class SetSkinAction {

    public static RouteAction create(Activity activity) {
        return null;
    }
}
