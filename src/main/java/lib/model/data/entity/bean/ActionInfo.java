/*
 * Gson model for the promo image on the recharge page, with a flag that controls whether it shows
 * and a target url.
 */
package lib.model.data.entity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 充值页的活动图；flag 为 "1" 时显示，点了打开 url
 */
public class ActionInfo {
    @SerializedName("image")
    public String image;
    @SerializedName("flag")
    public String flag;
    @SerializedName("url")
    public String url;
}
