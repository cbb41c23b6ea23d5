package com.syteza.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syteza.nim.uikit.business.ait.AitUserInfo;

import java.util.List;

/**
 * 会话的各模块（输入框、消息列表）回调到会话 Fragment 的接口
 */
public interface ModuleProxy {

    // 发送消息，返回 false 表示未发出
    boolean sendMessage(IMMessage msg);

    // 发送红包消息（带 @ 的成员）
    boolean sendRedPacketMessage(IMMessage msg, List<AitUserInfo> aitUserInfoList);

    // 输入面板展开
    void onInputPanelExpand();

    // 需要收起输入面板
    void shouldCollapseInputPanel();

    // 是否允许长按消息
    boolean isLongClickEnabled();

    // 点击消息下方的按钮（机器人消息）
    void onItemFooterClick(IMMessage message);
}
