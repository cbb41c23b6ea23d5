/*
 * Binds club chat rows with image, room name, subtitle (or the last message text when the subtitle
 * is empty), an unread badge and a formatted time. The badge shows only for a non-zero unread
 * count. The time falls back to the current time when the item has none.
 */
package cn.cyrovan.chatll.module.club.adapter;

import image.ImageLoader;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.club.ClubListInfo;
import com.syteza.nim.uikit.common.util.sys.TimeUtil;
import com.syteza.record.R;

public class ClubListAdapter extends BaseQuickAdapter<ClubListInfo, BaseViewHolder> {
    public ClubListAdapter() {
        super(R.layout.layout_item_club_list);
    }


    @Override
    public void convert(BaseViewHolder helper, ClubListInfo item) {
        // Any non-zero count, including a negative one, shows the badge.
        boolean hasUnReadMsg = item.nimUnread != 0;
        ImageLoader.loadAvatar(item.image, (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.room_name)
                .setText(R.id.tv_desc, TextUtils.isEmpty(item.subtitle) ? item.nimContent : item.subtitle)
                .setGone(R.id.tv_dot, hasUnReadMsg);
        if (hasUnReadMsg) {
            helper.setText(R.id.tv_dot, String.valueOf(item.nimUnread));
        }

        TextView timeText = helper.getView(R.id.tv_time);
        // A time of 0 means no timestamp: the current time is written only if the view is still
        // blank, so a recycled view keeps its previous text.
        if (item.time == 0) {
            if (TextUtils.isEmpty(timeText.getText().toString())) {
                timeText.setText(TimeUtil.getTimeShowString(System.currentTimeMillis(), true));
            }
        } else {
            timeText.setText(TimeUtil.getTimeShowString(item.time, true));
        }
    }
}
