package cn.cyrovan.chatll.module.login;

import android.app.Activity;

/**
 * 手机号登录页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class LoginPhoneActivity extends Activity {
}
