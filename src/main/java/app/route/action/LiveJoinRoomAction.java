/*
 * Does not extend RouteAction; create ignores both arguments and always returns null.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;

/**
 * mimilive://livejoinroom：代码里没有直播间，不做什么
 */
public class LiveJoinRoomAction {

    public static RouteAction create(Activity activity, Uri uri) {
        return null;
    }
}
