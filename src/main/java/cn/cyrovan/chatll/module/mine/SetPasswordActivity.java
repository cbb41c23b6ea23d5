package cn.cyrovan.chatll.module.mine;

import android.app.Activity;

/**
 * 设置密码页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class SetPasswordActivity extends Activity {
}
