package cn.cyrovan.chatll.module.club.activity;

import android.app.Activity;

/**
 * 移除俱乐部成员页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class ClubMemberRemoveActivity extends Activity {
}
