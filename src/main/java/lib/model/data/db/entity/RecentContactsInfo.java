/*
 * Response model for the header of the private chat list: pinned conversations plus group entries.
 */
package lib.model.data.db.entity;

import store.collection.IconInfoList;

/**
 * 私聊列表头部数据：置顶会话与分组入口
 */
public class RecentContactsInfo {
    public IconInfoList<RecentTopContact> tops;
    public IconInfoList<RecentHeadItem> headers;
}
