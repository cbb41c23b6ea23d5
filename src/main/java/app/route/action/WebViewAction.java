/*
 * Opens url in the in-app browser with title, passing true as the last argument. Only url is
 * checked in create; a missing title reaches Navigator.openBrowser as null.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.navigation.Navigator;

/**
 * mimilive://webview?url=…&title=…：在内置浏览器打开
 */
public class WebViewAction extends RouteAction {

    public WebViewAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 url 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("url")) ? null : new WebViewAction(activity, uri);
    }

    @Override
    public void execute() {
        Navigator.openBrowser(activity, param("url"), param("title"), true);
    }
}
