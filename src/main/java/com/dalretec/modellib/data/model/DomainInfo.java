/*
 * Two-string Gson model read from the keys ca and dm.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class DomainInfo {

    @SerializedName("ca")
    public String ca;
    @SerializedName("dm")
    public String dm;


}
