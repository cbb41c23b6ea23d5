package app.chat.main.call;

import android.app.Activity;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 发起音视频通话的入口（资料页的通话按钮）；打开通话界面的实现由通话模块登记在 starter
 */
public class CallLauncher {

    public interface Starter {
        void startCall(Activity activity, String userId, AVChatType type);
    }

    public static Starter starter;

    public static void startCall(Activity activity, String userId, AVChatType type) {
        if (starter != null) {
            starter.startCall(activity, userId, type);
        }
    }
}
