/*
 * Binds the club list, showing each club's avatar, name, a preview line, an unread badge and a
 * formatted last-activity time.
 */
package club.rallazo;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syteza.nim.uikit.common.util.sys.TimeUtil;

import common.base.lib.util.image.ImageLoader2;
import app.model.club.ClubListItem;

public class ClubListAdapter extends BaseQuickAdapter<ClubListItem, BaseViewHolder> {

    public ClubListAdapter() {
        super(R.layout.item_club_list);
    }

    @Override
    public void convert(BaseViewHolder helper, ClubListItem item) {
        // Any non-zero count, negative ones included, shows the badge with the raw number.
        boolean hasUnread = item.unreadCount != 0;
        ImageLoader2.load(item.avatar, (ImageView) helper.getView(com.syteza.record.R.id.iv_head));
        helper.setText(R.id.tv_name, item.name)
                .setText(com.syteza.record.R.id.tv_desc, TextUtils.isEmpty(item.lastMessage) ? item.intro : item.lastMessage)
                .setGone(R.id.tv_dot, hasUnread);
        if (hasUnread) {
            helper.setText(R.id.tv_dot, String.valueOf(item.unreadCount));
        }
        TextView tvTime = helper.getView(com.syteza.record.R.id.tv_time);
        // A zero time writes the current time only when the view is still empty, so a recycled
        // view keeps the time it already shows.
        if (item.time == 0) {
            if (TextUtils.isEmpty(tvTime.getText().toString()))
                tvTime.setText(TimeUtil.getTimeShowString(System.currentTimeMillis(), true));
        } else {
            tvTime.setText(TimeUtil.getTimeShowString(item.time, true));
        }
    }
}
