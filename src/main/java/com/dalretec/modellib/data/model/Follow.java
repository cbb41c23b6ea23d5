/*
 * Gson model for one followed user; userid, gender and isfollowed are ints, and the other details
 * are kept as strings.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class Follow {
    /**
     * Because userid is an int, a non-numeric JSON value makes Gson parsing fail.
     */
    @SerializedName("userid")
    public int userid;
    @SerializedName("gender")
    public int gender;
    @SerializedName("age")
    public String age;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("goldcoin")
    public String goldcoin;
    @SerializedName("lastlogin")
    public String lastlogin;
    @SerializedName("signtext")
    public String signtext;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("distance")
    public String distance;
    @SerializedName("dateline")
    public String dateline;
    /**
     * An int, so a missing isfollowed key reads as 0, the same as an explicit 0.
     */
    @SerializedName("isfollowed")
    public int isfollowed;
}
