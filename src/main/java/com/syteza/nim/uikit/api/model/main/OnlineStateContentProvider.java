package com.syteza.nim.uikit.api.model.main;

/**
 * 在线状态的展示文案
 */
public interface OnlineStateContentProvider {

    // 会话列表中显示的简略状态
    String getSimpleDisplay(String account);

    // 聊天界面标题下显示的详细状态
    String getDetailDisplay(String account);
}
