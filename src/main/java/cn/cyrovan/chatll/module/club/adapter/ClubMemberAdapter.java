/*
 * Binds a member grid where showType 0 is a real member (name, avatar, owner label) and other
 * values are action cells drawn with an add or remove icon in the avatar slot.
 */
package cn.cyrovan.chatll.module.club.adapter;

import image.ImageLoader;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.club.ClubMemberInfo;

public class ClubMemberAdapter extends BaseQuickAdapter<ClubMemberInfo, BaseViewHolder> {
    public ClubMemberAdapter() {
        super(com.syteza.record.R.layout.layout_item_club_member);
    }


    @Override
    public void convert(BaseViewHolder helper, ClubMemberInfo item) {
        if (item.showType == 0) {
            // Owner label is visible only when isowner is "1".
            helper.setGone(com.netease.nim.demo.R.id.iv_label, "1".equals(item.isowner)).setText(R.id.tv_name, item.nickname);
            ImageLoader.loadAvatar(item.avatar, (ImageView) helper.getView(com.syteza.record.R.id.iv_head));
        } else {
            // showType 1 gets the add icon; any other non-zero value gets the remove icon.
            int res = item.showType == 1 ? com.syteza.record.R.drawable.ic_club_member_add : com.syteza.record.R.drawable.ic_club_member_del;
            ImageLoader.loadAvatar(res, (ImageView) helper.getView(com.syteza.record.R.id.iv_head));
        }
    }
}
