/*
 * Adds nothing to InputPanel. The constructor only forwards, so input, sending and actions behave
 * exactly as in the parent.
 */
package com.syteza.nim.uikit.business.session.module.input;

import android.view.View;

import com.syteza.nim.uikit.business.session.actions.BaseAction;
import com.syteza.nim.uikit.business.session.module.Container;

import java.util.List;

/**
 * 群聊的输入框：与单聊相同的文字输入和发送，发出的消息交给群聊 Fragment（先经服务端检查）
 */
public class TeamInputPanel extends InputPanel {

    public TeamInputPanel(Container container, View view, List<BaseAction> actions) {
        super(container, view, actions);
    }
}
