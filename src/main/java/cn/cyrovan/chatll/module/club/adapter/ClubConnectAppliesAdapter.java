/*
 * Binds voice-link requests showing avatar, nickname, request type and an optional seat number. In
 * manage mode every row's button reads "agree"; otherwise the button reads "cancel" and appears
 * only on the current user's own request. Button taps reach the adapter's child-click listener,
 * and currentUserId must be non-null because equals is called on it.
 */
package cn.cyrovan.chatll.module.club.adapter;

import image.ImageLoader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.club.ClubLinkApplyInfo;
import com.syteza.record.R;

public class ClubConnectAppliesAdapter extends BaseQuickAdapter<ClubLinkApplyInfo, BaseViewHolder> {
    public boolean isManage;
    public String currentUserId;

    public ClubConnectAppliesAdapter(boolean isManage, String currentUserId) {
        super(R.layout.layout_item_club_connect_apply);
        this.isManage = isManage;
        this.currentUserId = currentUserId;
    }


    @Override
    public void convert(BaseViewHolder helper, ClubLinkApplyInfo item) {
        // seat number is hidden for VIP seat requests or when no location is given
        boolean isWing = "vip_audio".equals(item.connect_type) || TextUtils.isEmpty(item.location);
        ImageLoader.loadAvatar(item.avatar, (ImageView) helper.getView(R.id.iv_head));
        // setGone(id, true) shows the view, so tv_cancel is visible when isManage is set or the
        // row's userid matches currentUserId. For connect_type "audio" with location "3", the seat
        // text reads "座位号：3".
        helper.setText(R.id.tv_nick, item.nickname)
                .setText(R.id.tv_type, "vip_audio".equals(item.connect_type) ? "贵宾席连麦" : "语音连麦")
                .setGone(R.id.tv_cancel, isManage || currentUserId.equals(item.userid))
                .setBackgroundRes(R.id.tv_cancel, isManage ? R.drawable.common_bg_pink_round10_sp : R.drawable.common_bg_gray_round10)
                .setText(R.id.tv_cancel, isManage ? "同意" : "取消")
                .setText(R.id.tv_num, isWing ? "" : String.format("座位号：%s", item.location))
                .setGone(R.id.tv_num, !isWing)
                .addOnClickListener(R.id.tv_cancel);
    }
}
