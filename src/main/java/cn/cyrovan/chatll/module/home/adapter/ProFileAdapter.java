/*
 * Shows each UserProfile as one "name:value" line in tvProFile.
 */
package cn.cyrovan.chatll.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.UserProfile;

public class ProFileAdapter extends BaseQuickAdapter<UserProfile, BaseViewHolder> {
    public ProFileAdapter() {
        super(R.layout.item_friend_profile);
    }
    @Override
    public void convert(BaseViewHolder helper, UserProfile item) {
        // String joining writes a null name or value as the text "null".
        helper.setText(R.id.tvProFile,item.realmGet$name() + ":" + item.realmGet$value());
    }
}
