package cn.cyrovan.chatll.module.live.activity;

import android.app.Activity;

/**
 * 实名认证页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class NameAuthActivity extends Activity {
}
