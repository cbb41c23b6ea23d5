/*
 * Binds club join applications to rows showing name, description with tappable links, avatar, a
 * status area and a row of badge icons. Status "0" shows refuse and agree buttons whose taps reach
 * the adapter's child-click listener; other statuses show a text label instead. Badge ids are
 * resolved through IconManager and drawn as 14dp-high images.
 */
package cn.cyrovan.chatll.module.club.adapter;

import base.model.data.icon.IconManager;

import image.ImageLoader;

import util.ImageBadgeLoader;
import util.ScreenUtils;

import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.club.ClubApplyInfo;
import com.syteza.record.R;

import app.route.TextLinkHelper;

public class ClubApplyAdapter extends BaseQuickAdapter<ClubApplyInfo, BaseViewHolder> {
    public ClubApplyAdapter() {
        super(R.layout.layout_item_club_apply);
    }


    @Override
    public void convert(BaseViewHolder helper, ClubApplyInfo item) {
        // setGone(id, true) means visible here: status "0" shows both buttons and hides the label,
        // and any other value does the reverse.
        helper.setText(R.id.tv_name, item.nickname)
                .setText(R.id.tv_desc, TextLinkHelper.buildSpannable(mContext, item.describe, true))
                .addOnClickListener(R.id.tv_refuse)
                .addOnClickListener(R.id.tv_agree)
                .setGone(R.id.tv_refuse, "0".equals(item.invite_status))
                .setGone(R.id.tv_agree, "0".equals(item.invite_status))
                .setGone(R.id.tv_status, !"0".equals(item.invite_status));
        // Only "1" (agreed) and "2" (refused) have label texts in this branch.
        if ("1".equals(item.invite_status)) {
            helper.setText(R.id.tv_status, "已同意");
        } else if ("2".equals(item.invite_status)) {
            helper.setText(R.id.tv_status, "已拒绝");
        }
        TextView tv_desc = helper.getView(R.id.tv_desc);
        // Without LinkMovementMethod the clickable spans built by TextLinkHelper would not respond
        // to taps.
        tv_desc.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView headImg = helper.getView(R.id.iv_head);
        ImageLoader.loadAvatar(item.avatar, headImg);
        LinearLayout ll_tags = helper.getView(R.id.ll_tags);
        // Rows are recycled, so old badges must be removed before adding new ones or they would
        // pile up.
        ll_tags.removeAllViews();
        if (item.icons != null && !item.icons.isEmpty()) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            for (int i = 0; i < item.icons.size(); i++) {
                String icon = item.icons.get(i);
                IconInfo info = IconManager.getInstance().getIconInfo(icon);
                // Ids unknown to IconManager are skipped; if every id is skipped, the row still
                // becomes visible but stays empty.
                if (info == null) continue;
                ImageView imageView = new ImageView(mContext);
                // Width keeps the icon's aspect ratio at a 14dp height using integer math: w=120,
                // h=40 gives 120*14/40 = 42dp. A zero width or height falls back to 70dp.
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
            // Hidden for a null or empty icon list.
            ll_tags.setVisibility(View.GONE);
        }
    }
}
