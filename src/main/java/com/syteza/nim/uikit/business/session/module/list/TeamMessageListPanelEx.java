/*
 * Team chat message list that adds no behaviour of its own: it passes the container, root view,
 * anchor message and both flags straight to MessageListPanelEx.
 */
package com.syteza.nim.uikit.business.session.module.list;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syteza.nim.uikit.business.session.module.Container;

/**
 * 群聊的消息列表：载入本群的本地消息，收到、发出的本群消息追加到末尾
 */
public class TeamMessageListPanelEx extends MessageListPanelEx {

    public TeamMessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        super(container, rootView, anchor, recordOnly, remote);
    }
}
