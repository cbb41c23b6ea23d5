/*
 * Shows the layout from getContentViewId and, through the base activity's initView hook, adds a
 * back control and a title; it holds no state of its own.
 */
package com.syteza.nim.uikit.rabbit.common_words;

import com.pingan.baselibs.base.BaseActivity;
import com.netease.nim.uikit.R;

/**
 * 录一条语音打招呼。录音要用麦克风（设备），这里没有录音：页面只有标题，不返回结果。
 * 录好时应以 extra_result_audio（SetSayHelloInfo）返回 RESULT_OK。
 */
public class AddAudioWordActivity extends BaseActivity {

    /** 打开它的来源，如 auto_set_say_hello */
    public static final String ACTION_ADD_AUDIO = "action_add_audio";

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_audio_word;
    }

    @Override
    public void initView() {
        // Back handling comes from the base activity and is set before the title.
        setBack();
        setTitle(R.string.account2_add_audio);
    }
}
