/*
 * Plain Gson mapping of one user row; every field is a String except isoptimal.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class RedPacketDetailUser {
    //userid,gender,pactext,remark,nickname,goldnum,avatar,description,updatetime
    @SerializedName("userid")
    public String userid;

    @SerializedName("gender")
    public String gender;

    @SerializedName("pactext")
    public String pactext;

    @SerializedName("remark")
    public String remark;

    @SerializedName("nickname")
    public String nickname;

    /**
     * goldnum stays the string exactly as sent, so any numeric use has to parse it first.
     */
    @SerializedName("goldnum")
    public String goldnum;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("description")
    public String description;

    @SerializedName("updatetime")
    public String updatetime;

    /**
     * isoptimal is the only numeric field here, and it is 0 when the key is absent.
     */
    @SerializedName("isoptimal")
    public int isoptimal;
}
