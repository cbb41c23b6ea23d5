/*
 * Does not extend RouteAction; create ignores its arguments and always returns null.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;

/**
 * mimilive://view_invite：代码里没有查看俱乐部邀请的页面，不做什么
 */
public class ViewInviteAction {

    public static RouteAction create(Activity activity, Uri uri) {
        return null;
    }
}
