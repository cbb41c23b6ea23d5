/*
 * Binds mic-connect requests in a club room, showing the avatar, the nickname, whether it is a
 * VIP-seat or a voice request, and an optional seat number. Each row has one action button whose
 * meaning depends on whether the viewer owns the room.
 */
package club.rallazo;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import common.base.lib.util.image.ImageLoader2;
import app.model.club.ClubConnectItem;

public class ClubConnectAdapter extends BaseQuickAdapter<ClubConnectItem, BaseViewHolder> {
    public boolean isOwner;
    public String userId;
    public ClubConnectAdapter(boolean owner, String userId) {
        super(R.layout.item_club_connect_applies);
        isOwner = owner;
        this.userId = userId;
    }

    @Override
    public void convert(BaseViewHolder helper, ClubConnectItem item) {
        boolean isVip = "vip_audio".equals(item.type);
        boolean empty = TextUtils.isEmpty(item.seat);
        // VIP requests and requests without a seat both hide the seat line.
        boolean noLocation = isVip || empty;
        ImageLoader2.load(item.avatar, (ImageView) helper.getView(com.syteza.record.R.id.iv_head));
        helper.setText(com.syteza.record.R.id.tv_nick, item.nickname)
                .setText(R.id.tv_type, "vip_audio".equals(item.type) ? "贵宾席连麦" : "语音连麦")
                .setGone(R.id.btn_del, isOwner || userId.equals(item.userId))
                .setBackgroundRes(R.id.btn_del, isOwner ? com.jpushlib.R.drawable.common_bg_pink_round10_sp : R.drawable.bg_gray_round30)
                .setText(R.id.btn_del, isOwner ? "同意" : "取消")
                .setText(R.id.tv_location, noLocation ? "" : String.format("座位号：%s", item.seat))
                .setGone(R.id.tv_location, !noLocation)
                .addOnClickListener(R.id.btn_del);
    }

}
