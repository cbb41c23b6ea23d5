/*
 * Groups four call-end statistics, each parsed from the statistics object into an
 * AvEndEarningsItemInfo holding a text, number and reward text.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class AvEndEarnings {
    @SerializedName("shell_profit")
    public AvEndEarningsItemInfo shell_profit;
    @SerializedName("received_gift")
    public AvEndEarningsItemInfo received_gift;
    @SerializedName("get_charm")
    public AvEndEarningsItemInfo get_charm;
    @SerializedName("talk_time")
    public AvEndEarningsItemInfo talk_time;

}
