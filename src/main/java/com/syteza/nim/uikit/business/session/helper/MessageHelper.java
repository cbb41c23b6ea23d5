/*
 * Single shared instance that turns a message into a one-line summary. The context is not used,
 * and the text comes from MessageListPanelEx.getDisplayText, so the summary and the list show the
 * same wording.
 */
package com.syteza.nim.uikit.business.session.helper;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syteza.nim.uikit.business.session.module.list.MessageListPanelEx;

/**
 * 消息摘要：悬浮窗、通知栏显示的一行文字
 */
public class MessageHelper {

    private static final MessageHelper instance = new MessageHelper();

    public static MessageHelper getInstance() {
        return instance;
    }

    public String getDefaultDigest(IMMessage message, Context context) {
        return MessageListPanelEx.getDisplayText(message);
    }
}
