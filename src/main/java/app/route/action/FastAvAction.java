/*
 * Opens the fast video match for roomid and passes type as it is. Only roomid is checked in
 * create; type may be absent, in which case param hands null to Navigator.openFastVideo.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.Navigator;

/**
 * mimilive://fast_av?roomid=…&type=…：进入速配视频
 */
public class FastAvAction extends RouteAction {

    public FastAvAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 roomid 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("roomid")) ? null : new FastAvAction(activity, uri);
    }

    @Override
    public void execute() {
        Navigator.openFastVideo(activity, param("roomid"), param("type"));
    }
}
