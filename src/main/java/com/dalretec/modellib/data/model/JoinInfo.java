/*
 * Serializable join data: an int price and the nested Guardian, both set by Gson.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 进入通话/房间时服务端给的信息：每分钟价格、双方的守护信息
 */
public class JoinInfo implements Serializable {

    @SerializedName("price")
    public int price;

    @SerializedName("guardian")
    public Guardian guardian;
}
