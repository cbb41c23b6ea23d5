package cn.cyrovan.chatll.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Friend;

import cn.cyrovan.chatll.R;

public abstract class BaseFriendListAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {

    /**
     * Shared base for adapters over Friend rows. Each row is an item_friend_list layout.
     */
    protected BaseFriendListAdapter() {
        super(R.layout.item_friend_list);
    }
}
