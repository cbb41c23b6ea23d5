package com.dalretec.modellib.data.model;

import annotation.JsonField;

public class AvEndSpeed {
    @JsonField("describe")
    public String describe;
    @JsonField("describe_two")
    public String describe_two;
    /**
     * A companion value for describe_two, sent separately from its display text.
     */
    @JsonField("describe_two_target")
    public String describe_two_target;
}
