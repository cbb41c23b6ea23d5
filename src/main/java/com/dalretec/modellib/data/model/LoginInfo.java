/*
 * Holds the userid from the login response; realmGet$userid returns that field.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 登录接口返回的数据模型（Gson 解析）
 */
public class LoginInfo {

    @SerializedName("userid")
    public String userid;

    public String realmGet$userid() {
        return userid;
    }
}
