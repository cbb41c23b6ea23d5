package cn.cyrovan.chatll.module.dynamic;

import android.app.Activity;

/**
 * 发布图片动态页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class PostImgDynamicActivity extends Activity {
}
