package com.syteza.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近联系人（会话）列表入口交互的回调接口
 */

public interface RecentContactsCallback {

    /**
     * 查询最近联系人列表数据之后的回调
     */
    void onRecentContactsLoaded();

    /**
     * 未读消息数量变化回调到Activity
     */
    void onUnreadCountChange(int unreadCount);

    /**
     * 未读消息数量变化回调到Activity
     */
    void onUnreadHeaderCountChange(int unreadCount);

    /**
     * 点击回调
     */
    void onItemClick(RecentContact recent);

    /**
     * 获取扩展消息的摘要
     */
    String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment);

    /**
     * 获取提醒消息的摘要
     */
    String getDigestOfTipMsg(RecentContact recent);
}
