/*
 * Binds Friend records into the item_friend_list rows set up by BaseFriendListAdapter's
 * constructor. The caller sets two public fields before binding. displayMode picks between two
 * layouts: value 1 shows the video rate, the tag icons and the plain city, and any other value
 * shows the online city instead. imageSize sets the square size of the avatar and the video views.
 * The tag icon strips are rebuilt on every bind, because recycled rows still hold the views from
 * the last bind.
 */
package cn.cyrovan.chatll.module.home.adapter;

import image.ImageLoader;

import util.ScreenUtils;
import util.ImageBadgeLoader;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.IconInfo;

public class FriendList1Adapter extends BaseFriendListAdapter {
    /**
     * Only the value 1 is tested; every other value takes the non-1 branches for the video rate,
     * the tag icons, the video tag and the city.
     */
    public int displayMode;
    /**
     * Written as-is into the width and height layout params of iv_head and videoView, and into the
     * height of fl_video_container, so it is in the units those params use.
     */
    public int imageSize;

    @Override
    public void convert(BaseViewHolder helper, Friend item) {
        // Gender 1 selects the male age background and icon, and any other value selects the
        // female ones. A non-null live marks the row as live: iv_state shows, and tv_detail shows
        // the living string in yellow instead of the grey sign text.
        helper.setText(com.netease.nim.uikit.R.id.tv_name, item.realmGet$nickname())
                .setText(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age, String.valueOf(item.realmGet$age()))
                .setBackgroundRes(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age, item.realmGet$gender() == 1 ? com.syteza.record.R.drawable.bg_male_age : com.syteza.record.R.drawable.bg_female_age)
                .setText(R.id.tv_video_rate, TextUtils.isEmpty(item.realmGet$videoRateText()) ? "" : item.realmGet$videoRateText())
                .setGone(R.id.tv_video_rate, !TextUtils.isEmpty(item.realmGet$videoRateText()) && displayMode == 1)
                .setVisible(R.id.iv_state, item.realmGet$live() != null)
                .setTextColor(R.id.tv_detail, ContextCompat.getColor(mContext, item.realmGet$live() != null ? R.color.yellow_ff9900:com.syteza.record.R.color.gray_949494))
                .setText(R.id.tv_detail, item.realmGet$live() != null ? mContext.getString(R.string.friend_living) : item.realmGet$signtext());
        TextView tvAge = helper.getView(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_age);
        tvAge.setCompoundDrawablesWithIntrinsicBounds(item.realmGet$gender() == 1 ? com.syteza.record.R.drawable.ic_sex_male:com.syteza.record.R.drawable.ic_sex_female, 0, 0, 0);
        LinearLayout llTags = helper.getView(R.id.ll_tags);
        // Clearing first keeps icons from piling up when a recycled row is bound to another
        // friend.
        llTags.removeAllViews();

        if (item.realmGet$tags() != null && !item.realmGet$tags().isEmpty() && displayMode == 1) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            for (int i = 0; i < item.realmGet$tags().size(); i++) {
                IconInfo iconInfo = item.realmGet$tags().get(i);
                if (iconInfo != null) {
                    ImageView imageView = new ImageView(mContext);
                    // Each icon is 14dp tall and its width keeps the icon's aspect ratio, in
                    // integer division: w=30, h=10 gives 42dp, and w=5, h=3 gives 23dp. A zero w
                    // or h falls back to 70dp wide.
                    int width = iconInfo.realmGet$w() == 0 || iconInfo.realmGet$h() == 0 ? 70 : 14 * iconInfo.realmGet$w() / iconInfo.realmGet$h();
                    int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, metrics);
                    int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, metrics);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                    params.topMargin = displayMode == 1 ? ScreenUtils.dp( 5): 0;
                    imageView.setLayoutParams(params);
                    ImageBadgeLoader.load(iconInfo.realmGet$url(), imageView);
                    llTags.addView(imageView);
                }
            }
            llTags.setVisibility(View.VISIBLE);
        } else {
            llTags.setVisibility(View.GONE);
        }
        LinearLayout llTagsName = helper.getView(R.id.ll_tags_name);
        llTagsName.removeAllViews();
        // Unlike the tags above, the name tags are shown in every displayMode; each icon gets a
        // right margin to space them in a row.
        if (item.realmGet$tags_name() != null && !item.realmGet$tags_name().isEmpty()) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            for (int i = 0; i < item.realmGet$tags_name().size(); i++) {
                IconInfo iconInfo = item.realmGet$tags_name().get(i);
                if (iconInfo != null) {
                    ImageView imageView = new ImageView(mContext);
                    // The same aspect rule applies, but a missing size falls back to a 14dp
                    // square.
                    int width = iconInfo.realmGet$w() == 0 || iconInfo.realmGet$h() == 0 ? 14 : 14 * iconInfo.realmGet$w() / iconInfo.realmGet$h();
                    int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, metrics);
                    int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, metrics);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                    params.rightMargin = ScreenUtils.dp( 5);
                    imageView.setLayoutParams(params);
                    ImageBadgeLoader.load(iconInfo.realmGet$url(), imageView);
                    llTagsName.addView(imageView);
                }
            }
            llTagsName.setVisibility(View.VISIBLE);
        } else {
            llTagsName.setVisibility(View.GONE);
        }
        ImageView ivHead = helper.getView(com.syteza.record.R.id.iv_head);
        ViewGroup.LayoutParams params = ivHead.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        // The params object is changed in place and set again so that the new size is applied to
        // the head image.
        ivHead.setLayoutParams(params);
        ImageLoader.load(item.realmGet$avatar(), ivHead);
        View flVideoView = helper.getView(R.id.fl_video_container);
        flVideoView.getLayoutParams().height = imageSize;
        View videoView = helper.getView(com.netease.yunxin.nertc.nertcvideocall.R.id.videoView);
        videoView.getLayoutParams().height = imageSize;
        videoView.getLayoutParams().width = imageSize;
        // In mode 1 an empty or null video URL is stored as a null tag; in other modes the value
        // is stored unchanged, empty string included.
        if (displayMode == 1) {
            if (TextUtils.isEmpty(item.realmGet$avatar_video())) {
                videoView.setTag(null);
            } else {
                videoView.setTag(item.realmGet$avatar_video());
            }
        } else {
            videoView.setTag(item.realmGet$avatar_video());
        }
        // In mode 1 an empty city is not written and tv_city is hidden. Other modes always write
        // city_online and leave visibility as it is.
        if (displayMode == 1) {
            if (!TextUtils.isEmpty(item.realmGet$city())) {
                helper.setText(R.id.tv_city, item.realmGet$city());
            }
            helper.setGone(R.id.tv_city, !TextUtils.isEmpty(item.realmGet$city()));
        } else {
            helper.setText(R.id.tv_city, item.realmGet$city_online());
        }
    }
}
