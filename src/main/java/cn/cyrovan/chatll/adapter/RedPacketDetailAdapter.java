/*
 * Binds red-packet claim records to rows that show the nickname, claim time, gold amount and
 * avatar, plus a marker for the optimal claim.
 */
package cn.cyrovan.chatll.adapter;

import image.ImageLoader;

import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.RedPacketDetailUser;
import com.syteza.record.R;

public class RedPacketDetailAdapter extends BaseQuickAdapter<RedPacketDetailUser, BaseViewHolder> {

    public RedPacketDetailAdapter() {
        super(R.layout.item_red_packet_detail);
    }

    @Override
    public void convert(BaseViewHolder helper, RedPacketDetailUser item) {
        // setGone shows tv_optimal only when isoptimal equals 1, and hides it with GONE for any
        // other value.
        helper.setText(R.id.tv_nick, item.nickname)
                .setGone(R.id.tv_optimal, item.isoptimal == 1)
                .setText(R.id.tv_time, item.updatetime)
                .setText(R.id.tv_count, item.goldnum);
// Logs the bound adapter position at error level on every bind.
Log.e("covert","pos = "+helper.getAdapterPosition());
        ImageLoader.loadAvatar(item.avatar, (ImageView) helper.getView(R.id.iv_head));

    }
}
