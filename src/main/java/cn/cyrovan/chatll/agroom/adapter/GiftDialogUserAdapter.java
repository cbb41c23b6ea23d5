/*
 * Binds each GiftDialogUser into an item_gift_dialog_user row that shows the nickname and avatar
 * and reflects the item's selected flag.
 */
package cn.cyrovan.chatll.agroom.adapter;

import image.ImageLoader;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.live.agroom.GiftDialogUser;
import com.syteza.record.R;

public class GiftDialogUserAdapter extends BaseQuickAdapter<GiftDialogUser, BaseViewHolder> {

    public GiftDialogUserAdapter() {
        super(R.layout.item_gift_dialog_user);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftDialogUser item) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        TextView tvNick = holder.getView(R.id.tv_nick);
        tvNick.setText(item.roleName);
        ImageLoader.loadAvatar(item.avatar, ivHead);
        // setGone shows the selection mark when selected is true and hides it with GONE otherwise.
        holder.setGone(R.id.iv_selected, item.selected);
        // The selected user's nickname gets the pink rounded background and every other user gets
        // the gray one, so a row must be rebound after its selected flag changes.
        holder.setBackgroundRes(R.id.tv_nick, item.selected ? R.drawable.common_bg_pink_round10_sp : R.drawable.common_bg_gray_round);
    }
}
