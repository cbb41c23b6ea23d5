package cn.cyrovan.chatll.module.home;

import android.app.Activity;

/**
 * 好友视频页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class FriendVideoActivity extends Activity {
}
