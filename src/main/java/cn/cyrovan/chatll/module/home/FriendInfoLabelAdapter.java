/*
 * Binds each LabelInfo into an item_friend_info_label row, putting its name in tv_name and its
 * value in tv_value; the two view ids are taken from two different R classes.
 */
package cn.cyrovan.chatll.module.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.LabelInfo;

public class FriendInfoLabelAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {

    public FriendInfoLabelAdapter() {
        super(R.layout.item_friend_info_label);
    }

    @Override
    public void convert(BaseViewHolder helper, LabelInfo item) {
        helper.setText(com.netease.nim.uikit.R.id.tv_name, item.realmGet$name())
                .setText(R.id.tv_value, item.realmGet$value());
    }
}
