package cn.cyrovan.chatll.thirdparty.qq;

import android.app.Activity;

/**
 * QQ 分享页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class QQActionActivity extends Activity {
}
