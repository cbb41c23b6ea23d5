/*
 * Starts AvCallActivity for both directions: startCall sends only user id and call type, so the
 * screen dials out, while incomingCallObserver also adds the chat id, which marks the call as
 * incoming.
 */
package app.chat.main.call;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import app.AppContext;

/**
 * 音视频通话的入口：资料页的通话按钮打开通话界面；来电（启动时登记的来电监听）以被叫打开通话界面
 */
public class CallLauncher {

    public static final Observer<AVChatData> incomingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData data) {
            Intent intent = new Intent(AppContext.getContext(), AvCallActivity.class);
            // Started from the application context rather than an Activity, which Android allows
            // only with FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(AvCallActivity.EXTRA_USER_ID, data.getAccount());
            // AVChatType goes in as a Serializable, matching the getSerializableExtra cast in
            // AvCallActivity.
            intent.putExtra(AvCallActivity.EXTRA_CALL_TYPE, data.getChatType());
            intent.putExtra(AvCallActivity.EXTRA_CHAT_ID, data.getChatId());
            AppContext.getContext().startActivity(intent);
        }
    };

    public static void startCall(Activity activity, String userId, AVChatType type) {
        Intent intent = new Intent(activity, AvCallActivity.class);
        intent.putExtra(AvCallActivity.EXTRA_USER_ID, userId);
        intent.putExtra(AvCallActivity.EXTRA_CALL_TYPE, type);
        activity.startActivity(intent);
    }
}
