package com.syteza.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;

import com.syteza.nim.uikit.api.model.session.SessionCustomization;
import com.syteza.nim.uikit.business.session.fragment.NewTeamMessageFragment;
import com.syteza.nim.uikit.common.activity.UI4P2P;

/**
 * 群聊界面的基类：由 "account" 与 "customization" 取会话，放入消息 Fragment
 */
public abstract class BaseMessageActivity extends UI4P2P {

    public String sessionId;

    public SessionCustomization customization;

    public NewTeamMessageFragment messageFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        parseIntent();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        sessionId = intent.getStringExtra("account");
        customization = (SessionCustomization) intent.getSerializableExtra("customization");
        messageFragment = (NewTeamMessageFragment) switchContent(fragment());
    }

    public abstract int getContentViewId();

    public abstract void initToolBar();

    public abstract NewTeamMessageFragment fragment();

    @Override
    public void onBackPressed() {
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
