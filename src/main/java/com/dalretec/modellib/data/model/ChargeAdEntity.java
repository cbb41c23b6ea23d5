/*
 * Response wrapper pairing a code and an info string with a nested AdEntity read from ad.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class ChargeAdEntity {

    @SerializedName("ad")
    public AdEntity ad;
    @SerializedName("code")
    public String code;
    @SerializedName("info")
    public String info;
}
