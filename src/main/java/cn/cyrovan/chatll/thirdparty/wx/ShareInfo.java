/*
 * Serializable share description with Gson-mapped JSON keys; WXActionActivity reads it from an
 * Intent extra, where type 0 means image, 2 means webpage, and shareType 1 means timeline.
 */
package cn.cyrovan.chatll.thirdparty.wx;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("share_type")
    public int shareType;

    @SerializedName("content")
    public String content;

    @SerializedName("img")
    public String imageUrl;

    @SerializedName("target_url")
    public String targetUrl;

    @SerializedName("type")
    public int type = 1;

}
