/*
 * Gson-mapped holder for an ad's show flag, link and image, each kept as raw JSON text behind
 * plain getters and setters.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AdEntity {

    /**
     * is_show is a String, not a boolean, so callers compare its text; Gson leaves it null when
     * the key is absent.
     */
    @SerializedName("is_show")
    public String is_show;
    @SerializedName("url")
    public String url;
    @SerializedName("image")
    public String image;

    public String getImage() {
        return image;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
