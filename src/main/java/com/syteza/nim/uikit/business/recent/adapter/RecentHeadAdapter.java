/*
 * Binds header entries of two item types to one layout. Type 1, the hello summary, uses a fixed
 * title, loads no icon and shows unreadTotal. Type 0 uses the item's name, its icon and
 * unreadCount.
 */
package com.syteza.nim.uikit.business.recent.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;

import image.ImageLoader;
import lib.model.data.db.entity.RecentHeadItem;

/**
 * 私聊列表头部：服务端下发的分组入口（type 0）和打招呼汇总（type 1）
 */
public class RecentHeadAdapter extends BaseMultiItemQuickAdapter<RecentHeadItem, BaseViewHolder> {

    public RecentHeadAdapter() {
        // BaseQuickAdapter substitutes an empty list for null.
        super(null);
        addItemType(0, R.layout.item_recent_head);
        addItemType(1, R.layout.item_recent_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentHeadItem item) {
        boolean hello = item.getItemType() == 1;
        helper.setText(R.id.tv_head_name, hello ? helper.itemView.getContext().getString(R.string.recent_head_hello) : item.name);
        // Shows the subtitle when the content is empty.
        helper.setText(R.id.tv_head_content, TextUtils.isEmpty(item.content) ? item.subtitle : item.content);
        ImageView icon = helper.getView(R.id.iv_head_icon);
        if (!hello && !TextUtils.isEmpty(item.icon)) {
            ImageLoader.loadImage(item.icon, icon);
        }
        int unread = hello ? item.unreadTotal : item.unreadCount;
        // Counts over 99 read "99+", and the badge shows only for counts above zero.
        helper.setText(R.id.tv_head_unread, unread > 99 ? "99+" : String.valueOf(unread));
        helper.setGone(R.id.tv_head_unread, unread > 0);
    }
}
