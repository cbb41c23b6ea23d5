/*
 * Opens a one-to-one chat with the account in userid via SessionHelper.startP2PSession. create
 * returns null when userid is missing or empty, so no session is started with an empty account.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.nim.demo.session.SessionHelper;

/**
 * mimilive://sendmsg?userid=…：打开与该用户的单聊
 */
public class SendMsgAction extends RouteAction {

    public SendMsgAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 userid 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("userid")) ? null : new SendMsgAction(activity, uri);
    }

    @Override
    public void execute() {
        SessionHelper.startP2PSession(activity, param("userid"));
    }
}
