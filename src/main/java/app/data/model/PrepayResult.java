/*
 * Gson model of a prepay reply; payInfo carries the WeChat Pay arguments and reuses the WxpayArgs
 * fields unchanged.
 */
package app.data.model;

import com.dalretec.modellib.data.model.WxpayArgs;
import com.google.gson.annotations.SerializedName;

/**
 * 预下单结果：交给微信支付的参数
 */
public class PrepayResult {
    @SerializedName("payinfo")
    public PayInfo payInfo;

    /** 交给微信支付的参数，即 WxpayArgs */
    public static class PayInfo extends WxpayArgs {
    }
}
