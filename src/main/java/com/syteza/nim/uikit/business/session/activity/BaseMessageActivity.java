/*
 * Base for session screens. onCreate sets the subclass layout and toolbar, then reads the session
 * account and customization from the intent and swaps in the subclass's fragment. The kept
 * messageFragment and customization then receive back presses and activity results. Both stay
 * null, and are skipped, when the intent has no account.
 */
package com.syteza.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteza.nim.uikit.api.model.session.SessionCustomization;
import com.syteza.nim.uikit.common.activity.UI4P2P;
import com.syteza.nim.uikit.common.fragment.TFragment;

/**
 * 会话界面基类（群聊）：从 intent 的 "account"、"customization" 取会话，放入子类给出的 Fragment
 */
public abstract class BaseMessageActivity extends UI4P2P {
    public String sessionId;

    public SessionCustomization customization;

    public TFragment messageFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolBar and before switchContent, since both work on
        // views inside it.
        setContentView(getContentViewId());
        initToolBar();
        parseIntent();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        sessionId = intent.getStringExtra("account");
        // 没有会话帐号时不放 Fragment
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        customization = (SessionCustomization) intent.getSerializableExtra("customization");
        // fragment() is called only after customization is read, so the subclass can already use
        // it while building the fragment.
        messageFragment = switchContent(fragment());
    }

    public abstract int getContentViewId();

    public abstract void initToolBar();

    public abstract TFragment fragment();

    @Override
    public void onBackPressed() {
        // Fragment 先处理（收起输入框等），未处理时才关闭界面
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment sees the result first, then the customization. Each is skipped when null,
        // for example after an intent without "account".
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
