/*
 * Product list with a count that comes from the response, not from the size of data.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChargeShop {
    @SerializedName("count")
    public String count;
    @SerializedName("data")
    public List<Product> data;
}
