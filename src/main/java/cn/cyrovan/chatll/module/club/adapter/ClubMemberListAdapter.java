/*
 * Binds members to cells with a square avatar sized so that five fit across the screen, plus a
 * nickname.
 */
package cn.cyrovan.chatll.module.club.adapter;

import image.ImageLoader;

import util.ScreenUtils;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.syteza.record.R;

public class ClubMemberListAdapter extends BaseQuickAdapter<MsgUserInfo, BaseViewHolder> {
    public int avatarSize;

    public ClubMemberListAdapter() {
        super(R.layout.layout_item_club_member_info);
        // Screen width minus 30dp, divided by 5: 1080px at density 3 gives (1080 - 90) / 5 =
        // 198px.
        avatarSize = (int) ((ScreenUtils.screenWidth - ScreenUtils.dp2px(30)) / 5f);
    }


    @Override
    public void convert(BaseViewHolder helper, MsgUserInfo item) {
        ImageView headImg = helper.getView(R.id.iv_head);
        ViewGroup.LayoutParams layoutParams = headImg.getLayoutParams();
        // Changes the existing params in place, which requires iv_head's layout to supply params.
        layoutParams.width = layoutParams.height = avatarSize;

        ImageLoader.loadImage(item.avatar, headImg);
        helper.setText(R.id.tv_nick, item.nickname);
    }
}
