/*
 * Reports whether a call screen is showing from the page PageTracker last recorded. For example,
 * "avchat" counts, while null or "p2p" does not.
 */
package com.netease.nim.demo.avchat;

import base.data.model.tracker.PageTracker;

/**
 * 音视频通话状态：通话页面用 PageTracker 记下 "av" 开头的页面
 */
public class AVChatProfile {

    private static final AVChatProfile instance = new AVChatProfile();

    public static AVChatProfile getInstance() {
        return instance;
    }

    public boolean isAVChatting() {
        String page = PageTracker.getInstance().page;
        return page != null && page.startsWith("av");
    }
}
