package com.dalretec.modellib.data.model;

import java.util.List;

import annotation.JsonField;

public class FastCheckResult {
    @JsonField("gender")
    public String gender;
    /**
     * Java names differ from JSON keys: female_text fills priceTips, supei fills state, and
     * rate_list fills priceList.
     */
    @JsonField("female_text")
    public String priceTips;
    @JsonField("room_name")
    public String roomName;
    @JsonField("supei")
    public String state;
    @JsonField("avatar")
    public String avatar;
    @JsonField("rate_list")
    public List<FastPriceInfo> priceList;
    @JsonField("userid")
    public String userid;

}
