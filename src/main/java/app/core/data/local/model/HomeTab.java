/*
 * Gson model of one home tab; Serializable, so instances can be put in an Intent or Bundle.
 */
package app.core.data.local.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 首页的一个标签：标题和列表类型（查找用户时作为 tab 发送）
 */
public class HomeTab implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
