package com.dalretec.modellib.data.model;

import annotation.JsonField;

/**
 * Text pair for a pop-up. Both values are plain strings taken from the JSON.
 */
public class CallFacePop {
    @JsonField("title")
    public String title;
    @JsonField("copywriting")
    public String copywriting;
}
