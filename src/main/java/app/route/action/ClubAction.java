/*
 * Opens the club info page for the roomid in the link; create returns null when roomid is missing
 * or empty, so execute always gets a non-empty value.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.Navigator;

/**
 * mimilive://club?roomid=…：俱乐部资料
 */
public class ClubAction extends RouteAction {

    public ClubAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 roomid 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("roomid")) ? null : new ClubAction(activity, uri);
    }

    @Override
    public void execute() {
        Navigator.openClubInfo(activity, param("roomid"));
    }
}
