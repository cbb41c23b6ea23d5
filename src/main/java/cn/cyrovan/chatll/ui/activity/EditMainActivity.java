package cn.cyrovan.chatll.ui.activity;

import android.app.Activity;

/**
 * 编辑资料页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class EditMainActivity extends Activity {
}
