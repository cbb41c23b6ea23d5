/*
 * Binds each gift-count option to the single item_gift_num layout, showing its title, its
 * description and an effect-level image that GiftComboUtil picks from the option's gift_num.
 */
package com.syteza.nim.uikit.business.session.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.gift.GiftNumInfo;
import com.syteza.apppublicmodule.anim.gift.GiftComboUtil;

public class GiftNumAdapter extends BaseQuickAdapter<GiftNumInfo, BaseViewHolder> {
    public GiftNumAdapter() {
        super(R.layout.item_gift_num);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftNumInfo item) {
        // The chained setters return the same helper, so all three views are set on one row.
        helper
                .setImageResource(R.id.iv_effect_level, GiftComboUtil.getComboEffectLevel(item.gift_num))
                .setText(R.id.tv_num_title, item.title)
                .setText(R.id.tv_num_desc, item.desc);
    }
}
