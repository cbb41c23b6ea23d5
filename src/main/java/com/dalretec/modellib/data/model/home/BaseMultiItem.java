/*
 * A home-list entry for a multi-type adapter. itemType defaults to 1, a column cell, and
 * getItemType hands it to the adapter to pick the layout.
 */
package com.dalretec.modellib.data.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalretec.modellib.data.model.Friend;

/**
 * 首页列表的一项：itemType 为 0 时占满一行，其余按列排；item 是这一项的用户
 */
public class BaseMultiItem implements MultiItemEntity {

    public int itemType = 1;

    public Friend item;

    @Override
    public int getItemType() {
        return itemType;
    }
}
