/*
 * Binds gift shop cells: the price with a coin label, the gift image, and an optional effect tag
 * icon looked up by p_effect_type in IconManager. setList_item switches every cell to a rounded
 * background when set to 1 and rebinds the whole list.
 */
package com.syteza.nim.uikit.business.session.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.gift.Gift;

import common.base.lib.util.DensityUtil;
import common.base.lib.util.IconLoader;
import common.base.lib.util.image.ImageLoader2;
import base.model.data.icon.IconManager;

public class WishgiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    public int list_item;

    public WishgiftAdapter() {
        super(R.layout.list_item_giftshop);
    }

    public void setList_item(int list_item) {
        this.list_item = list_item;
        // notifyDataSetChanged rebinds the visible rows so the new style applies at once.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, Gift item) {
        helper.setText(R.id.tv_price, String.valueOf(item.price +"金币"));
        LinearLayout gift_layout = helper.getView(R.id.ll_layout);
        if(list_item == 1 ) {
            gift_layout.setBackgroundResource(R.drawable.ic_wishgift_round5_sp);
        }
        ImageView ivGift = helper.getView(R.id.iv_gift);
        ImageLoader2.load(item.img_url, ivGift);

        ImageView ivTag = helper.getView(R.id.iv_tag);
        if (!TextUtils.isEmpty(item.p_effect_type)) {
            IconInfo icon = IconManager.getInstance().getIcon(item.p_effect_type);
            // With no icon registered for the type, binding stops here and the tag view's
            // visibility is left unchanged.
            if (icon == null) {
                return;
            }
            // The icon's width and height go through DensityUtil.toPx before loading, so the tag
            // is sized from the icon entry.
            IconLoader.load(icon.url, ivTag, DensityUtil.toPx(icon.width), DensityUtil.toPx(icon.height));
            ivTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
        }
    }
}
