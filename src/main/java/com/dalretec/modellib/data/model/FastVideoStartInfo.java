package com.dalretec.modellib.data.model;

import annotation.JsonField;

public class FastVideoStartInfo {
    @JsonField("data")
    public FreeRateInfo data;

    /**
     * A non-static inner class, so each instance holds a reference to an outer object.
     */
    public class FreeRateInfo{
        @JsonField("fee_rate")
        public int feeRate;
    }
}
