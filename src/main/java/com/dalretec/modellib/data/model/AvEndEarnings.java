package com.dalretec.modellib.data.model;

import annotation.JsonField;

/**
 * Four earnings entries, all sharing the same text, number and reward_text shape.
 */
public class AvEndEarnings {
    @JsonField("shell_profit")
    public AvEndEarningsItemInfo shell_profit;
    @JsonField("received_gift")
    public AvEndEarningsItemInfo received_gift;
    @JsonField("get_charm")
    public AvEndEarningsItemInfo get_charm;
    @JsonField("talk_time")
    public AvEndEarningsItemInfo talk_time;

}
