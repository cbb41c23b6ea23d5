/*
 * Gson model of an order-creation reply: the order id, plus either an Alipay order string (payUrl)
 * or WeChat pay parameters (payInfo).
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 创建订单的结果：支付宝用 payurl（订单串），微信用 payinfo
 */
public class OrderResult {
    @SerializedName("orderid")
    public String orderId;
    @SerializedName("payurl")
    public String payUrl;
    @SerializedName("payinfo")
    public PrepayResult.PayInfo payInfo;
}
