/*
 * Gson model of guard info; status is an Integer, so a missing value stays null instead of 0,
 * which is how no guard is told apart from a status. desc has no getter and is read through its
 * field.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 守护信息：status 为空表示没有守护，1 为已守护；link 不为空时点击按它跳转
 */
public class GuardInfo {

    @SerializedName("status")
    public Integer status;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("link")
    public String link;

    // 成为守护的条件说明
    @SerializedName("desc")
    public String desc;

    public Integer getStatus() {
        return status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLink() {
        return link;
    }
}
