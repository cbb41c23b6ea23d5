package launcher;

import android.content.Context;

import com.netease.nim.demo.session.SessionHelper;

/**
 * 打开与某个用户的单聊
 */
public class ChatLauncher {

    public static void start(Context context, String userid) {
        SessionHelper.startP2PSession(context, userid);
    }
}
