package com.syteza.apppublicmodule;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shared.modellib.core.data.entity.FastChargeProduct;

/**
 * 聊币不足弹窗
 */
public class NewFastChargeListAdapter extends BaseQuickAdapter<FastChargeProduct, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is selected before any tap. With no header, positions equal
     * data indexes.
     */
    public int selectedPosition = 0;

    public NewFastChargeListAdapter() {
        super(R.layout.list_item_fast_charge_product);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so both the old and the new selection redraw their check state.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, FastChargeProduct item) {
        // Shows coin and coinName separated by a space. For example, coin 60 with coinName "X"
        // gives "60 X".
        helper.setText(R.id.tv_coin, String.format("%s %s", item.coin,item.coinName))
                .setText(R.id.tv_desc, item.desc)
                .setText(R.id.tv_money, item.price)
                .setText(R.id.tv_coupon, TextUtils.isEmpty(item.coupon)?"":item.coupon);
        ((TextView) helper.getView(R.id.tv_coin))
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, helper.getAdapterPosition() == 0 ? R.mipmap.ic_hot : 0, 0);
        ((TextView) helper.getView(R.id.tv_money))
                .setCompoundDrawablesWithIntrinsicBounds(0, 0, selectedPosition == helper.getAdapterPosition() ? R.mipmap.ic_check : R.mipmap.ic_uncheck, 0);
        helper.itemView.setBackgroundResource(selectedPosition == helper.getAdapterPosition() ? R.drawable.bg_fast_charge_product_item_check : R.drawable.bg_fast_charge_product_item_uncheck);
        // An empty desc hides the whole description block, not only its text.
        helper.getView(R.id.layout_desc).setVisibility(TextUtils.isEmpty(item.desc) ? View.GONE : View.VISIBLE);
    }


}
