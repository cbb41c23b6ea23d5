/*
 * Binds the club member grid. An itemType of 0 is a member with avatar, name and label, 1 is the
 * add tile, and any other value is the remove tile.
 */
package club.rallazo;

import android.widget.ImageView;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import common.base.lib.util.image.ImageLoader2;
import common.model.data.bean.club.info.ClubMemberItem;

public class ClubMemberAdapter extends BaseQuickAdapter<ClubMemberItem, BaseViewHolder> {

    public ClubMemberAdapter() {
        super(R.layout.item_club_member);
    }

    @Override
    public void convert(BaseViewHolder helper, ClubMemberItem item) {
        int type = item.itemType;
        if (type == 0) {
            // The label is visible when "1" ends with role, as it does for role "1".
            helper.setGone(R.id.iv_label, "1".endsWith(item.role))
                    .setText(R.id.tv_name, item.nickname);
            ImageLoader2.load(item.avatar, (ImageView) helper.getView(com.syteza.record.R.id.iv_head));
        } else {
            // Tiles reuse the avatar view and leave the label and name views untouched.
            ImageLoader2.load(type == 1 ? R.drawable.ic_club_add : R.drawable.ic_club_remove, (ImageView) helper.getView(com.syteza.record.R.id.iv_head));
        }
    }
}
