package cn.cyrovan.chatll.ui.activity;

import android.app.Activity;

/**
 * 盲盒奖品页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class RandomBoxPrizeActivity extends Activity {
}
