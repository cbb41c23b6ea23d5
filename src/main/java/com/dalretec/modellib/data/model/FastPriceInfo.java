/*
 * One price option from the rate_list of FastCheckResult; priceId comes from the supei_id key.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class FastPriceInfo {
    @SerializedName("price")
    public String price;
    @SerializedName("success_tips")
    public String success_tips;
    @SerializedName("supei_id")
    public String priceId;
    @SerializedName("price_text")
    public String price_text;
    @SerializedName("tip")
    public String tip;
    /**
     * is_checked is text, not a boolean, so callers compare its string value.
     */
    @SerializedName("is_checked")
    public String is_checked;
}
