/*
 * Gson model for the recharge page banner; type chooses between an image carousel built from items
 * and a web page loaded from url.
 */
package lib.model.data.entity.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 充值页顶部横幅：type 为 "image" 时是图片轮播，"webview" 时是网页
 */
public class BannerInfo {
    @SerializedName("type")
    public String type;
    @SerializedName("url")
    public String url;
    @SerializedName("items")
    public List<BannerItem> items;
}
