package com.dalretec.modellib.data.model;

import annotation.JsonField;

public class FastPriceInfo {
    @JsonField("price")
    public String price;
    @JsonField("success_tips")
    public String success_tips;
    /**
     * supei_id fills priceId. is_checked is text, not a boolean.
     */
    @JsonField("supei_id")
    public String priceId;
    @JsonField("price_text")
    public String price_text;
    @JsonField("tip")
    public String tip;
    @JsonField("is_checked")
    public String is_checked;
}
