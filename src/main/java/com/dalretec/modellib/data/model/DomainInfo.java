package com.dalretec.modellib.data.model;

import annotation.JsonField;

/**
 * Two short keys, ca and dm, mapped to String fields of the same names.
 */
public class DomainInfo {

    @JsonField("ca")
    public String ca;
    @JsonField("dm")
    public String dm;


}
