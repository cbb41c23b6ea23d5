package cn.cyrovan.chatll.module.club.activity;

import android.app.Activity;

/**
 * 邀请好友加入俱乐部页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class ClubInviteActivity extends Activity {
}
