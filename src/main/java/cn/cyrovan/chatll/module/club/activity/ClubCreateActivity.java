package cn.cyrovan.chatll.module.club.activity;

import android.app.Activity;

/**
 * 创建俱乐部页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class ClubCreateActivity extends Activity {
}
