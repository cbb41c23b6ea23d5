/*
 * Binds club members into a five-column grid of square avatars, with nicknames below.
 */
package club.rallazo;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.MsgUserInfo;

import common.base.lib.util.DensityUtil;
import common.base.lib.util.image.ImageLoader2;

public class ClubMemberListAdapter extends BaseQuickAdapter<MsgUserInfo, BaseViewHolder> {

    public int itemWidth;

    public ClubMemberListAdapter() {
        super(R.layout.item_club_member_list);
        // Each cell is a fifth of the screen width minus 30 dp; a 1080 px screen with 90 px of
        // padding gives 198 px per cell.
        itemWidth = (int) ((DensityUtil.screenWidth - DensityUtil.dp2px(30)) / 5.0f);
    }

    @Override
    public void convert(BaseViewHolder helper, MsgUserInfo item) {
        ImageView imageView = helper.getView(com.syteza.record.R.id.iv_head);
        // The existing layout params are edited in place to make the avatar a square of itemWidth.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        ImageLoader2.loadAvatar(item.avatar, imageView);
        helper.setText(com.syteza.record.R.id.tv_nick, item.nickname);
    }
}
