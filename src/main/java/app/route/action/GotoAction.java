/*
 * Hands the url parameter to Navigator.openUri for the activity. create rejects a link whose url
 * is missing or empty; otherwise the value is passed on exactly as read from the query.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.Navigator;

/**
 * mimilive://goto?url=…：交给系统打开该地址
 */
public class GotoAction extends RouteAction {

    public GotoAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 url 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("url")) ? null : new GotoAction(activity, uri);
    }

    @Override
    public void execute() {
        Navigator.openUri(activity, param("url"));
    }
}
