package com.syteza.nim.uikit.rabbit.common_words;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 常用语（打招呼用语）界面：选中一条后以 "result_msg" 返回给聊天界面
 */
public class UsefulLanguageActivity extends AppCompatActivity {

    public static final int REQUEST_WORD = 0x11;

    // 打招呼模式
    public static final String IS_HELLO = "IS_HELLO";

    public boolean isHello;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isHello = getIntent().getBooleanExtra(IS_HELLO, false);
    }
}
