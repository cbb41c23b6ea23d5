/*
 * Gson model of one user row; each field maps a snake_case JSON key, and the getters return the
 * raw values, so strings and lists may be null while a missing gender or age reads as 0. userid
 * has no getter and is read through the public field.
 */
package app.data.model;

import com.dalretec.modellib.data.model.IconInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 列表里的一个用户（关注列表、邀请列表等）：头像、昵称、性别年龄、视频价格和图标
 */
public class ClubInviteItem {

    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public int gender;
    @SerializedName("age")
    public int age;
    @SerializedName("video_price")
    public String videoPrice;
    @SerializedName("flag_icons")
    public List<IconInfo> flagIcons;
    @SerializedName("face_icons")
    public List<IconInfo> faceIcons;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public List<IconInfo> getFlagIcons() {
        return flagIcons;
    }

    public List<IconInfo> getFaceIcons() {
        return faceIcons;
    }
}
