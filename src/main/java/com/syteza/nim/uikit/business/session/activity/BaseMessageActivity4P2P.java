/*
 * Abstract base for a one-to-one chat screen. Subclasses supply the layout, toolbar setup and
 * message fragment. parseIntent reads the chat account and an optional serialized
 * SessionCustomization from the intent, adds the customization's icon buttons to the toolbar's
 * right side, then swaps in the subclass's fragment. Back presses and activity results go to the
 * fragment first, then to the customization.
 */
package com.syteza.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.R;
import com.syteza.nim.uikit.api.model.session.SessionCustomization;
import com.syteza.nim.uikit.business.session.fragment.MessageFragment;
import com.syteza.nim.uikit.common.activity.UI4P2P;

import common.base.lib.util.DensityUtil;

import java.util.List;

public abstract class BaseMessageActivity4P2P extends UI4P2P {
    /**
     * Holds the "account" extra; each toolbar button reads it when clicked.
     */
    public String sessionId;

    /**
     * Compared in parseIntent; a matching account leaves the fragment and buttons as they are.
     */
    public String lastSessionId;

    public MessageFragment messageFragment;

    public SessionCustomization customization;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns without changes for a null intent or an empty account. sessionId is assigned before
     * the lastSessionId check, so it updates even when that check returns early. Each pass past
     * the check adds another row of customization buttons to the toolbar.
     */
    public void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        if (TextUtils.isEmpty(intent.getStringExtra("account"))) {
            return;
		}
        sessionId = intent.getStringExtra("account");
        if (sessionId.equals(lastSessionId)) {
            return;
        }

        customization = (SessionCustomization) intent.getSerializableExtra("customization");
        if (customization != null) {
            addRightCustomViewOnActionBar(this, customization.buttons);
        }

        // A new fragment from fragment() replaces the shown content; the result is cast to
        // MessageFragment.
        messageFragment = (MessageFragment) switchContent(fragment());
    }

    public abstract int getContentViewId();

    public abstract void initToolBar();

    public abstract MessageFragment fragment();

    @Override
    public void onBackPressed() {
        // The fragment gets first chance; the activity only goes back when there is no fragment or
        // it returns false.
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }

        // The customization sees the result after the fragment has handled it.
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    private void addRightCustomViewOnActionBar(UI4P2P activity, List<SessionCustomization.OptionsButton> buttons) {
        if (buttons == null || buttons.size() == 0) {
            return;
		}

        ViewGroup toolbarView = getToolBar();
        if (toolbarView == null) {
            return;
		}

        // Inflated with a null parent, so the toolbar params below decide its placement.
        LinearLayout customLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.nim_action_bar_custom_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        for (final SessionCustomization.OptionsButton b : buttons) {
            ImageView imgItem = new ImageView(activity);
            imgItem.setImageResource(b.iconId);
            imgItem.setBackgroundResource(R.drawable.nim_nim_action_bar_button_selector);
            imgItem.setPadding(DensityUtil.dp2px(10.0F), 0, DensityUtil.dp2px(10.0F), 0);
			imgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sessionId is read at click time, so a button uses the latest parsed account.
                    b.onClick(BaseMessageActivity4P2P.this, v, sessionId);
                }
            });
            customLayout.addView(imgItem, layoutParams);
        }

        // Pins the button row to the toolbar's right edge, centered vertically.
        Toolbar.LayoutParams barParam = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        toolbarView.addView(customLayout, barParam);
    }
}
