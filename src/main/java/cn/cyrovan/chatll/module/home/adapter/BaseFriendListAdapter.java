package cn.cyrovan.chatll.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Friend;

public abstract class BaseFriendListAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {

    /**
     * Shared base for adapters over Friend rows. It passes layout id 0 to the base class.
     */
    protected BaseFriendListAdapter() {
        super(0);
    }
}
