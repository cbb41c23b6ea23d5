/*
 * Each @SerializedName maps a lowercase JSON key to a camel-case field. For example, "package"
 * maps to packageValue because package is a Java keyword. timestamp stays a String.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器已生成的微信支付参数，直接交给微信
 */
public class WxpayArgs implements Serializable {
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
