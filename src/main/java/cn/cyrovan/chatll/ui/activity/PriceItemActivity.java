package cn.cyrovan.chatll.ui.activity;

import android.app.Activity;

/**
 * 价格选项页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class PriceItemActivity extends Activity {
}
