package app.chat.main.call;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 发起音视频通话的入口（资料页的通话按钮）：打开通话界面
 */
public class CallLauncher {

    public static void startCall(Activity activity, String userId, AVChatType type) {
        Intent intent = new Intent(activity, AvCallActivity.class);
        intent.putExtra(AvCallActivity.EXTRA_USER_ID, userId);
        intent.putExtra(AvCallActivity.EXTRA_CALL_TYPE, type);
        activity.startActivity(intent);
    }
}
