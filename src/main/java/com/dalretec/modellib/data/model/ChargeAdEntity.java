package com.dalretec.modellib.data.model;

import annotation.JsonField;

/**
 * Wraps an AdEntity together with code and info, both held as strings.
 */
public class ChargeAdEntity {

    @JsonField("ad")
    public AdEntity ad;
    @JsonField("code")
    public String code;
    @JsonField("info")
    public String info;
}
