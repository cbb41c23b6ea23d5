/*
 * Gson parses one user object and a list of users of the same RedPacketDetailUser type.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RedPacketDetailResult {
    @SerializedName("userinfo")
    public RedPacketDetailUser userinfo;

    @SerializedName("list")
    public List<RedPacketDetailUser> list;
}
