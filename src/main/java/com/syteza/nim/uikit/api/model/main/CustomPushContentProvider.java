/*
 * Supplies, for each outgoing message, push notification text and a payload of extra push fields.
 */
package com.syteza.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/**
 * 发送消息时的自定义推送文案与推送负载
 */
public interface CustomPushContentProvider {

    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
