/*
 * One entry of recommend_list: profile texts, an avatar image and video, price, status and a link,
 * all as raw strings.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AvEndRecommend {
    /**
     * Gson reads the JSON key nickname into this camel-case field through SerializedName.
     */
    @SerializedName("nickname")
    public String nickName;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("address")
    public String address;
    @SerializedName("price")
    public String price;
    @SerializedName("status")
    public String status;
    @SerializedName("avatar_video")
    public String avatar_video;
    @SerializedName("url")
    public String url;
}
