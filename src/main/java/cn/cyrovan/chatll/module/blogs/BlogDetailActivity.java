package cn.cyrovan.chatll.module.blogs;

import android.app.Activity;

/**
 * 动态详情页：Navigator 打开它（附带的参数见 Navigator），程序里没有别的调用
 */
public class BlogDetailActivity extends Activity {
}
