/*
 * Gson model of one received gift; num is kept as a string, not a number.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户收到的一种礼物：图片、名称和数量
 */
public class MyGift {

    @SerializedName("image")
    public String image;

    @SerializedName("name")
    public String name;

    @SerializedName("num")
    public String num;
}
