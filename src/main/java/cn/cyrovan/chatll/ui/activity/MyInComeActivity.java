package cn.cyrovan.chatll.ui.activity;

import android.app.Activity;

/**
 * 我的收益页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class MyInComeActivity extends Activity {
}
