/*
 * Starts a video call to the account in userid by passing AVChatType.VIDEO to
 * CallLauncher.startCall. create returns null for a missing or empty userid, so no call is started
 * without a callee.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.chat.main.call.CallLauncher;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * mimilive://videocall?userid=…：向该用户发起视频通话
 */
public class VideoCallAction extends RouteAction {

    public VideoCallAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 userid 时不跳转
    public static RouteAction create(Activity activity, Uri uri) {
        return TextUtils.isEmpty(uri.getQueryParameter("userid")) ? null : new VideoCallAction(activity, uri);
    }

    @Override
    public void execute() {
        CallLauncher.startCall(activity, param("userid"), AVChatType.VIDEO);
    }
}
