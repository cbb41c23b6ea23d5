package cn.cyrovan.chatll.module.mine;

import android.app.Activity;

/**
 * 视频查看页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class ImageVideoActivity extends Activity {
}
