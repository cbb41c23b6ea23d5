/*
 * Gson-mapped error dialog made of a status string, a message and a list of ButtonInfo entries.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 207 错误弹窗信息（data_err）
 */
public class ErrorDialogInfo implements Serializable {

    @SerializedName("status")
    public String status;

    @SerializedName("content")
    public String content;

    @SerializedName("buttons")
    public List<ButtonInfo> buttons;
}
