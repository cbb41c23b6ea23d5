/*
 * Shows each UserTag as a text chip whose rounded background is filled with the tag's own colour,
 * built fresh for each bind by createBackground.
 */
package cn.cyrovan.chatll.module.home.adapter;

import common.base.lib.util.DensityUtil;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.UserTag;

public class FriendUserTagAdapter extends BaseQuickAdapter<UserTag, BaseViewHolder> {

    public FriendUserTagAdapter() {
        super(R.layout.item_friend_userinfo_tag);
    }

    @Override
    public void convert(BaseViewHolder holder, UserTag item) {
        TextView tvTag = holder.getView(R.id.tvTag);
        tvTag.setText(item.realmGet$tag());
        // Color.parseColor throws on a value it cannot parse, so bg_color must be a colour string
        // such as "#RRGGBB".
        tvTag.setBackgroundDrawable(createBackground(Color.parseColor(item.realmGet$bg_color())));
    }

    public GradientDrawable createBackground(int solidColor) {
        float radius = DensityUtil.dp2px(mContext,12);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The eight values are x and y radii for the four corners, all the same, giving a pill of
        // 12dp corners; setColor fills solid, so the gradient type has no visible effect.
        gradientDrawable.setCornerRadii(new float[]{radius,radius,radius,radius,radius,radius,radius,radius});
        gradientDrawable.setColor(solidColor);
        return gradientDrawable;
    }
}
