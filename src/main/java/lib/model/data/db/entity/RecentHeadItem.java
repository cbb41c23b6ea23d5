/*
 * One group entry in the chat list header, supplied by the server. Multi-type adapters pick its
 * layout through getItemType, which returns the itemType field as Gson filled it or as setItemType
 * changed it.
 */
package lib.model.data.db.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 私聊列表头部的一项（服务端下发的分组入口），itemType 1 = 打招呼汇总
 */
public class RecentHeadItem implements MultiItemEntity, Serializable {
    public String name;
    public String alias;
    public String icon;
    public String subtitle;
    public String content;
    public String url;
    public String teamId;
    // "1" = 未读数取本地会话，其它取 fallbackCount
    public String mode;
    public List<String> accounts;
    public int unreadCount;
    public int fallbackCount;
    public int unreadTotal;
    public long lastTime;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Lets callers assign or override the adapter type after parsing.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
