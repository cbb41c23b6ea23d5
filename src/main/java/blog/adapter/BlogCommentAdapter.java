/*
 * Binds one blog comment to each row of a list. Each row shows the avatar, nickname, time and an
 * age badge whose background and icon depend on gender. The content goes through the emoji parser,
 * and a quoted reply block appears when the comment replies to someone. Two small icons are looked
 * up by key in IconManager and shown at a fixed 16dp height, or hidden when the lookup returns
 * null.
 */
package blog.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyrovan.chatll.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.syteza.nim.uikit.business.session.emoji.MoonUtil;

import common.base.lib.util.DensityUtil;
import common.base.lib.util.image.ImageLoader2;
import base.model.data.icon.IconManager;

public class BlogCommentAdapter extends BaseQuickAdapter<BlogCommentInfo, BaseViewHolder> {

    public BlogCommentAdapter() {
        super(R.layout.item_blog_comment);
    }

    @Override
    public void convert(BaseViewHolder holder, BlogCommentInfo item) {
        ImageView iv_head = holder.getView(com.syteza.record.R.id.iv_head);
        TextView tv_age = holder.getView(R.id.tv_age);

        ImageLoader2.loadAvatar(item.getAvatar(), iv_head);

        // Gender 1 picks the male badge background and any other value picks the female one. The
        // reply block cl_reply is visible only when the comment has a non-empty reply user id.
        holder.setText(com.syteza.record.R.id.tv_nick, item.getNickname())
                .setText(com.syteza.record.R.id.tv_time, item.getTime())
                .setText(R.id.tv_age, item.getAge())
                .setBackgroundRes(R.id.tv_age, item.getGender() == 1 ? com.syteza.record.R.drawable.bg_male_age : com.syteza.record.R.drawable.bg_female_age)
                .setText(com.syteza.record.R.id.tv_content, item.getContent())
                .addOnClickListener(com.syteza.record.R.id.iv_head)
                .setGone(R.id.cl_reply, !TextUtils.isEmpty(item.getReplyUserId()))
                .setText(R.id.tv_reply_title, String.format("", item.getReplyNickname()))
                .setText(R.id.tv_reply_content, item.getReplyContent());

        TextView tv_content = holder.getView(com.syteza.record.R.id.tv_content);
        TextView tv_reply_content = holder.getView(R.id.tv_reply_content);

        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == item.getGender() ? com.syteza.record.R.drawable.ic_sex_male : com.syteza.record.R.drawable.ic_sex_female, 0, 0, 0);

        MoonUtil.identifyFaceExpression(mContext, tv_content, item.getContent(), 0);
        MoonUtil.identifyFaceExpression(mContext, tv_reply_content, item.getReplyContent(), 0);

        // bind icon
        String labelKey;
        // Gender 1 with a wealth level uses a wealth key, otherwise a charm level is used. For
        // example, wealth level 5 gives the key wealth_5. With neither, an empty key is looked up.
        if (item.getGender() == 1 && item.getWealth() != null) {
            labelKey = String.format("wealth_%s", item.getWealth().getLevel());
        } else if (item.getCharm() != null) {
            labelKey = String.format("charm_%s", item.getCharm().getLevel());
        } else {
            labelKey = "";
        }
        IconInfo labelIcon = IconManager.getInstance().getIcon(labelKey);
        bindIcon(labelIcon, holder.getView(R.id.iv_label));

        // bind icon
        String vipIconId = String.format("vip_%s", item.getVipLevel());
        IconInfo vipInfo = IconManager.getInstance().getIcon(vipIconId);
        ImageView iv_vip = holder.getView(com.syteza.record.R.id.iv_vip);
        bindIcon(vipInfo, iv_vip);
    }

    /**
     * Hides the view when no icon was found; otherwise shows it and lets applyIconSize size it and
     * load the image.
     */
    private void bindIcon(IconInfo iconInfo, ImageView imageView) {
        if (iconInfo == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            applyIconSize(iconInfo, imageView, imageView.getLayoutParams());
        }
    }

    /**
     * Sets the height to 16dp and scales the width by the icon's aspect ratio. For example, a
     * 48x16 icon gives ratio 3 and a width of dp2px(48). When the height is 0 the ratio is not
     * used and the width falls back to 40dp. The view's own layout params object is changed in
     * place.
     */
    private void applyIconSize(IconInfo iconInfo, ImageView target, ViewGroup.LayoutParams layoutParams) {
        //高度为0时使用默认宽度
        float ratio = iconInfo.getWidth() / (float) iconInfo.getHeight();
        layoutParams.height = DensityUtil.dp2px(16.0F);

        layoutParams.width = DensityUtil.dp2px(iconInfo.getHeight() == 0 ? 40.0F : ratio * 16.0F);
        ImageLoader2.load(iconInfo.getUrl(), target);

    }
}
