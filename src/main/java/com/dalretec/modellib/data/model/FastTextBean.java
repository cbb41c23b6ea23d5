/*
 * Holds a single string mapped from the JSON key text.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 快速视频页的文案（user/supei/supei_index_text）
 */
public class FastTextBean {

    @SerializedName("text")
    public String text;
}
