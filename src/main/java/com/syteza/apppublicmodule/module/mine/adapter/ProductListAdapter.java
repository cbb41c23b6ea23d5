/*
 * Fills a product row: loads the image with fit-center scaling, puts the price on the pay button,
 * and sets title, subtitle and coupon, showing an empty coupon when it is null or empty.
 */
package com.syteza.apppublicmodule.module.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Product;
import com.syteza.apppublicmodule.R;

import common.base.lib.util.image.ImageLoader2;

/**
 * 产品列表
 */

public class ProductListAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public ProductListAdapter() {
        super(R.layout.list_item_product);
    }

    @Override
    public void convert(BaseViewHolder helper, Product item) {
        // The image view is fetched and cast here because the loader needs the view itself, not an
        // id.
        ImageLoader2.load(item.image, (ImageView) helper.getView(R.id.iv_product), ImageView.ScaleType.FIT_CENTER);

        helper.setText(R.id.btn_pay, item.price).
                setText(R.id.tv_title, item.title).
                setText(R.id.tv_sub_title, item.subtitle).
                setText(R.id.tv_coupon, TextUtils.isEmpty(item.coupon) ? "" : item.coupon);
    }
}
