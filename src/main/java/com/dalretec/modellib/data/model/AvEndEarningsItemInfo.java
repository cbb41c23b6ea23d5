package com.dalretec.modellib.data.model;

import annotation.JsonField;

public class AvEndEarningsItemInfo {
    @JsonField("text")
    public String text;
    /**
     * number is a String, so it is kept exactly as sent.
     */
    @JsonField("number")
    public String number;
    @JsonField("reward_text")
    public String reward_text;
}
