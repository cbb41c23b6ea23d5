package e.v.a.e;

import android.util.Log;

/**
 * 统计埋点：进入群聊（聊天大厅）时记一次；事件只写日志
 */
public class AppEventTracker {

    private static final String TAG = "AppEventTracker";

    public static void track() {
        Log.d(TAG, "team_chat_enter");
    }
}
