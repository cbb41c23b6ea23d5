/*
 * Opens the profile page for the user in userid through Navigator.openFriendDetails. create
 * returns null when userid is missing or empty, so execute always runs with a non-empty id.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.Navigator;

/**
 * mimilive://userinfo?userid=…：打开用户资料页
 */
public class UserInfoAction extends RouteAction {

    public UserInfoAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 userid 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("userid")) ? null : new UserInfoAction(activity, uri);
    }

    @Override
    public void execute() {
        Navigator.openFriendDetails(activity, param("userid"));
    }
}
