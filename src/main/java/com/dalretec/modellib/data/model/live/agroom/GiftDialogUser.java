/*
 * A recipient choice in the gift dialog. Gson fills userid, roleName and avatar, while selected
 * starts false and is toggled locally.
 */
package com.dalretec.modellib.data.model.live.agroom;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 送礼弹窗里可选的收礼人（房间里的麦上用户）
 */
public class GiftDialogUser implements Serializable {

    @SerializedName("userid")
    public String userid;
    @SerializedName("role_name")
    public String roleName;
    @SerializedName("avatar")
    public String avatar;
    // 是否已选中（本地）
    public boolean selected;
}
