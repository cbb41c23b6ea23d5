/*
 * Plain Gson model whose getters return the fields unchanged. age and is_callaccept are strings,
 * so is_callaccept is compared with the text "1" and not with a number.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 离开时推荐的一个用户（Gson 解析）：地址、年龄、头像，is_callaccept 为 "1" 时可视频
 */
public class LeaveRecommendInfo {
    @SerializedName("userid")
    public String userid;
    @SerializedName("address")
    public String address;
    @SerializedName("age")
    public String age;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("is_callaccept")
    public String is_callaccept;

    public String getUserid() {
        return userid;
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_callaccept() {
        return is_callaccept;
    }
}
