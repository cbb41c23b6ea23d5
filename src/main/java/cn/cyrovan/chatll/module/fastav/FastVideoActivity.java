package cn.cyrovan.chatll.module.fastav;

import android.app.Activity;

/**
 * 快速视频页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class FastVideoActivity extends Activity {
}
