/*
 * Serializable recharge product. It is either parsed by Gson or built from a FastChargeProduct
 * through from, so both kinds reach the pay page in the same form.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import shared.modellib.core.data.entity.FastChargeProduct;

/**
 * 充值商品（Gson 解析）；作为 Intent 的 "product" 附加数据传给支付页
 */
public class Product implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("productid")
    public String productId;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("price")
    public String price;
    @SerializedName("image")
    public String image;
    @SerializedName("coupon")
    public String coupon;
    @SerializedName("internal_tag")
    public String internalTag;
    /**
     * 逗号分隔的支付方式，如 "wxpay,alipay"
     */
    @SerializedName("payways")
    public String payWays;

    /**
     * 快速充值弹窗里的商品转成普通商品
     */
    public static Product from(FastChargeProduct item) {
        // image and internalTag are not set by from and stay null.
        Product product = new Product();
        product.id = item.id;
        product.productId = item.productId;
        // Example: coin "100" and coinName "coins" give the title "100 coins"; a null part is
        // printed as "null".
        product.title = String.format("%s %s", item.coin, item.coinName);
        product.subtitle = item.desc;
        product.price = item.price;
        product.coupon = item.coupon;
        product.payWays = item.payWays;
        return product;
    }
}
