/*
 * Plain Gson mapping of share settings: an appid and secrect pair for Weixin, an appid for QQ, and
 * an image string.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class ShareConfig {

    @SerializedName("weixin")
    public Weixin weixin;

    @SerializedName("qq")
    public Qq qq;

    @SerializedName("image")
    public String image;

    public static class Weixin {

        @SerializedName("appid")
        public String appid;

        /**
         * The field name and the JSON key are both spelled secrect, so they match each other.
         */
        @SerializedName("secrect")
        public String secrect;
    }

    public static class Qq {

        @SerializedName("appid")
        public String appid;
    }
}
