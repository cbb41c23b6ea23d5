/*
 * Plain Gson mapping of a money string, a content string and a nested ButtonInfo.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class RedpacketMoney {
    @SerializedName("money")
    public String money;

    @SerializedName("content")
    public String content;

    @SerializedName("button")
    public ButtonInfo button;
}
