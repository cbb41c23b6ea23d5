/*
 * Opens the club's application list for the link's roomid. create returns null for an absent or
 * empty roomid, so the router gets no action and execute only runs with a non-empty roomid.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.Navigator;

/**
 * mimilive://club_apply_list?roomid=…：俱乐部的申请列表
 */
public class ClubApplyListAction extends RouteAction {

    public ClubApplyListAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 roomid 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("roomid")) ? null : new ClubApplyListAction(activity, uri);
    }

    @Override
    public void execute() {
        Navigator.openClubApplyList(activity, param("roomid"));
    }
}
