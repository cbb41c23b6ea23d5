/*
 * One labelled statistic; number is kept as a String, so any numeric parsing or formatting is left
 * to callers.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AvEndEarningsItemInfo {
    @SerializedName("text")
    public String text;
    @SerializedName("number")
    public String number;
    @SerializedName("reward_text")
    public String reward_text;
}
