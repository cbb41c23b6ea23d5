/*
 * Binds friends who can be invited, showing nickname, signature, avatar and an invite button whose
 * taps go to the adapter's child-click listener. Badge icons come directly from the IconInfo
 * objects stored on each Friend, not from an id lookup. Each icon is drawn 14dp high with 5dp
 * spacing.
 */
package cn.cyrovan.chatll.module.club.adapter;

import image.ImageLoader;

import util.ImageBadgeLoader;
import util.ScreenUtils;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.IconInfo;
import com.syteza.record.R;

import io.realm.RealmList;

public class ClubInviteAdapter extends BaseQuickAdapter<Friend, BaseViewHolder> {
    public ClubInviteAdapter() {
        super(R.layout.layout_item_club_invite);
    }


    @Override
    public void convert(BaseViewHolder helper, Friend item) {
        helper.setText(R.id.tv_name, item.realmGet$nickname())
                .setText(R.id.tv_desc, item.realmGet$signtext())
                .addOnClickListener(R.id.tv_invite);
        ImageView headImg = helper.getView(R.id.iv_head);
        ImageLoader.loadAvatar(item.realmGet$avatar(), headImg);
        LinearLayout ll_tags = helper.getView(R.id.ll_tags);
        // Clears badges from the recycled row before rebuilding them.
        ll_tags.removeAllViews();
        RealmList<IconInfo> tags = item.realmGet$tags_name();
        if (tags != null && !tags.isEmpty()) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            for (int i = 0; i < tags.size(); i++) {
                IconInfo info = tags.get(i);
                // Null entries in the tag list are skipped.
                if (info == null) continue;
                ImageView imageView = new ImageView(mContext);
                // Integer aspect-ratio width at a 14dp height: w=50, h=20 gives 700/20 = 35dp. A
                // zero side falls back to 70dp.
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, info.realmGet$w() == 0 || info.realmGet$h() == 0 ? 70 : (info.realmGet$w() * 14 / info.realmGet$h()), dm);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm));
                linearParams.topMargin = ScreenUtils.dp2px(5);
                linearParams.rightMargin = ScreenUtils.dp2px(5);
                imageView.setLayoutParams(linearParams);
                ImageBadgeLoader.loadIcon(info.realmGet$url(), imageView);
                ll_tags.addView(imageView);
            }
            ll_tags.setVisibility(View.VISIBLE);
        } else {
            // No tags, so the row is hidden.
            ll_tags.setVisibility(View.GONE);
        }
    }
}
