package com.dalretec.modellib.data.model;

import java.util.List;

import annotation.JsonField;

/**
 * count is a String held separately from data, so it need not equal data.size().
 */
public class ChargeShop {
    @JsonField("count")
    public String count;
    @JsonField("data")
    public List<Product> data;
}
