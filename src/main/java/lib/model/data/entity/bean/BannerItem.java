/*
 * Gson model for one banner image and the link it opens.
 */
package lib.model.data.entity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 横幅里的一张图和它的链接
 */
public class BannerItem {
    @SerializedName("image")
    public String image;
    @SerializedName("link")
    public String link;
}
