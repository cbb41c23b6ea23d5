package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 预下单结果：交给微信支付的参数
 */
public class PrepayResult {
    @SerializedName("payinfo")
    public PayInfo payInfo;

    public static class PayInfo {
        @SerializedName("appid")
        public String appId;
        @SerializedName("partnerid")
        public String partnerId;
        @SerializedName("prepayid")
        public String prepayId;
        @SerializedName("package")
        public String packageValue;
        @SerializedName("noncestr")
        public String nonceStr;
        @SerializedName("timestamp")
        public String timeStamp;
        @SerializedName("sign")
        public String sign;
    }
}
