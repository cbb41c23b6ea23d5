/*
 * Wraps data, whose fee_rate Gson parses as an int, so a missing key leaves 0.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class FastVideoStartInfo {
    @SerializedName("data")
    public FreeRateInfo data;

    public class FreeRateInfo{
        @SerializedName("fee_rate")
        public int feeRate;
    }
}
