/*
 * Gson result of a fast check: gender, room name, avatar, user id and a list of price options.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FastCheckResult {
    @SerializedName("gender")
    public String gender;
    @SerializedName("female_text")
    public String priceTips;
    @SerializedName("room_name")
    public String roomName;
    /**
     * The JSON key supei fills state and female_text fills priceTips, so renaming the fields must
     * keep those keys.
     */
    @SerializedName("supei")
    public String state;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("rate_list")
    public List<FastPriceInfo> priceList;
    @SerializedName("userid")
    public String userid;

}
