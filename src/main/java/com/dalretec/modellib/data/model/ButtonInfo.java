/*
 * Stored in Realm and Serializable; text is the button label and tag is the path it opens.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * 弹窗按钮：文字与跳转路径
 */
public class ButtonInfo extends RealmObject implements Serializable {

    @SerializedName("text")
    public String text;

    @SerializedName("tag")
    public String tag;
}
