/*
 * Opens the page for inviting friends into the club named by roomid. The create check returns null
 * on a missing or empty roomid, so execute never passes an empty id to Navigator.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.Navigator;

/**
 * mimilive://club_invite?roomid=…：邀请好友加入俱乐部
 */
public class ClubInviteAction extends RouteAction {

    public ClubInviteAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 roomid 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("roomid")) ? null : new ClubInviteAction(activity, uri);
    }

    @Override
    public void execute() {
        Navigator.openClubInvite(activity, param("roomid"));
    }
}
