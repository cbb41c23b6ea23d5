/*
 * Gson model of WeChat's token reply; errcode, errmsg and openid map by field name, and the token
 * comes from access_token.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信用授权码换来的 access token（微信接口直接返回的 JSON，出错时 errcode 非 0）
 */
public class WechatToken {

    public int errcode;

    public String errmsg;

    @SerializedName("access_token")
    public String accessToken;

    public String openid;
}
