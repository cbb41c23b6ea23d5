/*
 * Binds club members for removal, reusing the application row layout with a check toggle instead
 * of status buttons. The toggle image follows item.selected, and taps reach the adapter's
 * child-click listener, which must flip selected and refresh the row. Badge ids are resolved
 * through IconManager as 14dp-high images.
 */
package cn.cyrovan.chatll.module.club.adapter;

import base.model.data.icon.IconManager;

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
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.club.ClubMemberInfo;
import com.syteza.record.R;

import java.util.List;

public class ClubRemoveAdapter extends BaseQuickAdapter<ClubMemberInfo, BaseViewHolder> {

    public ClubRemoveAdapter() {
        super(R.layout.layout_item_club_apply);
    }

    @Override
    public void convert(BaseViewHolder helper, ClubMemberInfo item) {
        // The check image is chosen from item.selected on every bind, so changing selected and
        // notifying the adapter redraws it; setGone(id, true) keeps the toggle visible.
        helper.setText(R.id.tv_name, item.nickname)
                .setText(R.id.tv_desc, item.signtext)
                .addOnClickListener(R.id.img_toggle)
                .setImageResource(R.id.img_toggle, item.selected ? R.mipmap.ic_check : R.mipmap.ic_uncheck)
                .setGone(R.id.img_toggle, true);
        ImageView headImg = helper.getView(R.id.iv_head);
        ImageLoader.loadAvatar(item.avatar, headImg);
        LinearLayout ll_tags = helper.getView(R.id.ll_tags);
        // Removes the recycled row's old badges first.
        ll_tags.removeAllViews();
        List<String> icons = item.icons;
        if (icons != null && !icons.isEmpty()) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // item.icons is the same list checked above as icons.
            for (int i = 0; i < item.icons.size(); i++) {
                String icon = item.icons.get(i);
                IconInfo info = IconManager.getInstance().getIconInfo(icon);
                // Ids unknown to IconManager are skipped.
                if (info == null) continue;
                ImageView imageView = new ImageView(mContext);
                // Width keeps the aspect ratio at a 14dp height, e.g. w=90, h=30 gives 42dp; a
                // zero side gives 70dp.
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
            // Hidden when the member has no icons.
            ll_tags.setVisibility(View.GONE);
        }
    }
}
