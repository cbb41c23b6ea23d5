/*
 * Gson-mapped item of the greeting list. Field names differ from the JSON keys: content fills
 * greetings, url fills voice_path and delete fills is_staged.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一条常用语（打招呼列表 sayhello_list 的一项）：文字在 content，语音文件在 url
 */
public class FullLanguge {

    public String id;

    // 文字常用语的内容；语音常用语为时长（毫秒）
    @SerializedName("content")
    public String greetings;

    @SerializedName("url")
    public String voice_path;

    // 列表项的 delete 标记，"1" 的一条带左滑删除
    @SerializedName("delete")
    public String is_staged;

    // "1" = 语音未听过
    public String word_status;
}
