/*
 * Drives the text input of a session. The constructor finds the edit text and send button, gives
 * each action its position and the container, and builds one button per action. Send builds a text
 * message for the container's account and type and passes it to container.proxy; clearing the box
 * is left to restoreText. Focus on the edit text tells the proxy to expand, while collapse and
 * hideEmojiLayout only hide the keyboard. reload swaps the container for the panel and for every
 * action.
 */
package com.syteza.nim.uikit.business.session.module.input;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syteza.nim.uikit.api.model.session.SessionCustomization;
import com.syteza.nim.uikit.business.ait.AitManager;
import com.syteza.nim.uikit.business.ait.AitTextChangeListener;
import com.syteza.nim.uikit.business.session.actions.BaseAction;
import com.syteza.nim.uikit.business.session.module.Container;
import com.syteza.nim.uikit.rabbit.common_words.UsefulLanguageActivity;

import java.util.List;

/**
 * 聊天输入框：文字输入、发送按钮、更多面板里的操作
 */
public class InputPanel implements AitTextChangeListener {

    /**
     * Read at each send and click, so a container set by reload applies to later messages without
     * rebuilding the views.
     */
    public Container container;

    public View view;

    public EditText messageEditText;

    public View sendMessageButton;

    public List<BaseAction> actions;

    public SessionCustomization customization;

    // 本应用没有录音状态（语音由常用语界面录制）
    public boolean isRecording;

    public boolean robotMode;

    public InputPanel(Container container, View view, List<BaseAction> actions) {
        this.container = container;
        this.view = view;
        this.actions = actions;
        init();
    }

    private void init() {
        messageEditText = view.findViewById(R.id.editTextMessage);
        sendMessageButton = view.findViewById(R.id.buttonSendMessage);
        // Each action's index is its position in the list; for example, the third action gets 2.
        for (int i = 0; i < actions.size(); ++i) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
        // Both views are optional in the layout; a missing button or edit text just leaves its
        // behavior unwired.
        if (sendMessageButton != null) {
            sendMessageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTextMessageSendButtonPressed();
                }
            });
        }
        if (messageEditText != null) {
            messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        container.proxy.onInputPanelExpand();
                    }
                }
            });
        }
        initActionsLayout();
        // 常用语：选中的一条以 REQUEST_WORD 返回给会话 Fragment 发送
        View usefulLanguageButton = view.findViewById(R.id.buttonUsefulLanguage);
        // The activity starts the picker, so the result arrives in that activity's
        // onActivityResult, not in this panel, whose onActivityResult does nothing.
        if (usefulLanguageButton != null) {
            usefulLanguageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(container.activity, UsefulLanguageActivity.class);
                    container.activity.startActivityForResult(intent, UsefulLanguageActivity.REQUEST_WORD);
                }
            });
        }
    }

    /**
     * 操作面板：每个操作一个按钮（标题、图标），点击调用该操作
     */
    private void initActionsLayout() {
        ViewGroup actionsLayout = view.findViewById(R.id.actionsLayout);
        if (actionsLayout == null) {
            return;
        }
        for (final BaseAction action : actions) {
            TextView button = new TextView(view.getContext());
            button.setGravity(Gravity.CENTER);
            button.setTextColor(0xFF666666);
            button.setTextSize(13);
            // 0 means no resource, so an action without a title shows no text and an action
            // without an icon shows no top icon.
            if (action.titleId != 0) {
                button.setText(action.titleId);
            }
            if (action.iconResId != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.iconResId, 0, 0);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            // Width 0 with weight 1 splits the row evenly; for example, four actions take a
            // quarter each.
            actionsLayout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
        for (BaseAction action : actions) {
            action.setContainer(container);
        }
        setCustomization(customization);
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    public void switchRobotMode(boolean isRobot) {
        robotMode = isRobot;
    }

    /**
     * 发送按钮：输入框里的文字作为文本消息交给会话 Fragment 发送；全是空白时不发送
     */
    public void onTextMessageSendButtonPressed() {
        String text = messageEditText.getText().toString();
        // Only the check trims. The message carries the text as typed, so "  hi " is sent with its
        // spaces.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage textMessage = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        // The boolean result is not used and the box is not cleared here; restoreText(true) does
        // that.
        container.proxy.sendMessage(textMessage);
    }

    public void addAitTextWatcher(AitManager aitManager) {
        if (messageEditText != null) {
            messageEditText.addTextChangedListener(aitManager);
        }
    }

    public int getEditSelectionStart() {
        return messageEditText.getSelectionStart();
    }

    public void setEDHint(String hint) {
        messageEditText.setHint(hint);
    }

    /**
     * 发送后清空输入框
     */
    public void restoreText(boolean clearText) {
        if (clearText && messageEditText != null) {
            messageEditText.setText("");
        }
    }

    public void hideEmojiLayout() {
        hideInputMethod();
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 收起键盘；没有表情、更多面板可收起，返回 false 让返回键继续处理
     */
    public boolean collapse(boolean immediately) {
        hideInputMethod();
        // Always false, so the back press goes on to the next handler after the keyboard is
        // hidden.
        return false;
    }

    private void hideInputMethod() {
        if (messageEditText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        // Dropping focus means the next tap on the edit text fires the focus listener and expands
        // the panel again.
        messageEditText.clearFocus();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public void onTextAdd(String content, int start, int length) {
        Editable editable = messageEditText.getEditableText();
        // A start outside 0..length is appended at the end. This covers -1 from
        // getEditSelectionStart when there is no selection.
        if (start < 0 || start > editable.length()) {
            editable.append(content);
        } else {
            editable.insert(start, content);
        }
    }

    @Override
    public void onTextDelete(int start, int length) {
        Editable editable = messageEditText.getEditableText();
        // The end is clamped to the text length. For example, text length 5, start 3 and length 4
        // delete positions 3 and 4.
        editable.delete(start, Math.min(editable.length(), start + length));
    }
}
