/*
 * Gson model for one product in the top-up dialog shown when chat coins run short. Every field is
 * kept as a String exactly as the server sends it, including coin and price, which look numeric.
 */
package shared.modellib.core.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 聊币不足弹窗里的一个商品；有 tag 的交给桥接处理，否则转成 Product 去选支付方式
 */
public class FastChargeProduct {
    @SerializedName("id")
    public String id;
    @SerializedName("productid")
    public String productId;
    @SerializedName("coin")
    public String coin;
    @SerializedName("coin_name")
    public String coinName;
    @SerializedName("desc")
    public String desc;
    @SerializedName("price")
    public String price;
    @SerializedName("coupon")
    public String coupon;
    @SerializedName("tag")
    public String tag;
    @SerializedName("payways")
    public String payWays;
}
