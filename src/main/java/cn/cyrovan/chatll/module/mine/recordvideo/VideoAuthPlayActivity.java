package cn.cyrovan.chatll.module.mine.recordvideo;

import android.app.Activity;

/**
 * 认证视频播放页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class VideoAuthPlayActivity extends Activity {
}
