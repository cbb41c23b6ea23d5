/*
 * Serializable Gson model of a user profile, used both for the logged-in user and for other users.
 * Most JSON keys map through SerializedName; userType, level, extraLevel and wealth have no
 * annotation, so Gson matches them by field name. AccountManager.login fills username and password
 * from the login arguments after the profile is fetched. The getters and setters read and write
 * the public fields directly.
 */
package app.modellib.data.model.entity;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.LabelInfo;
import com.dalretec.modellib.data.model.MedalModel;
import com.dalretec.modellib.data.model.MyGift;
import com.dalretec.modellib.data.model.Plist;
import com.dalretec.modellib.data.model.UserLabelInfo;
import com.dalretec.modellib.data.model.UserTag;
import com.dalretec.modellib.data.model.dynamic.UserBlogInfo;

import java.io.Serializable;
import java.util.List;

import app.data.model.GuardInfo;
import lib.model.data.store.model.GrowingValue;

/**
 * 当前登录用户（及通话对方）的资料；username/password 留给掉线后重新登录用
 */
public class CallUserInfo implements Serializable {

    // 1: 已被我拉黑
    @SerializedName("blackstatus")
    public int blackStatus;

    @SerializedName("userid")
    public String userid;
    // 1: 土豪（进场看财富等级 extraLevel），其他看 level
    public int userType;
    /**
     * Level values are GrowingValue objects, not numbers; userType decides which of the two is
     * used.
     */
    public GrowingValue level;
    public GrowingValue extraLevel;
    /**
     * For the current user, AccountManager.login sets this from the typed name; for other profiles
     * it holds whatever the server sends, or null if the key is missing.
     */
    @SerializedName("username")
    public String username;
    @SerializedName("password")
    public String password;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public int gender;
    @SerializedName("age")
    public int age;
    @SerializedName("vip")
    public int vip;
    @SerializedName("video_status")
    public int videoStatus;
    /**
     * 真人认证状态，0 为未申请
     */
    @SerializedName("auth_status")
    public int authStatus;

    // 资料页用到的字段
    @SerializedName("isfollowed")
    public int followed;
    @SerializedName("video")
    public String video;
    /**
     * Prices arrive as strings, so they must be parsed before any arithmetic.
     */
    @SerializedName("video_price")
    public String videoPrice;
    @SerializedName("audio_price")
    public String audioPrice;
    @SerializedName("greet_status")
    public String greetStatus;
    @SerializedName("real_verify_status")
    public int realVerifyStatus;
    // 为 1 时消息页不显示打招呼汇总（RecContactsHeadView）
    @SerializedName("status")
    public int status;
    @SerializedName("verify_tip_flag")
    public int verifyTipFlag;
    /**
     * Gson leaves a list null when its key is missing, so these lists and their getters can return
     * null; check before iterating.
     */
    @SerializedName("growing")
    public List<GrowingValue> growingList;
    @SerializedName("flag_icons")
    public List<IconInfo> flagIcons;
    @SerializedName("face_icons")
    public List<IconInfo> faceIcons;
    @SerializedName("tags")
    public List<UserTag> tags;
    @SerializedName("album")
    public List<Plist> album;
    @SerializedName("labels")
    public List<LabelInfo> labels;
    @SerializedName("guard")
    public GuardInfo guardInfo;
    @SerializedName("guard_icon")
    public IconInfo guardIcon;
    @SerializedName("blog_info")
    public UserBlogInfo blogInfo;
    @SerializedName("medals")
    public List<MedalModel> medals;
    @SerializedName("gifts")
    public List<MyGift> gifts;

    // 财富值
    public Wealth wealth;

    // 通话页的土豪、魅力等级
    @SerializedName("tuhao")
    public UserLabelInfo tuhao;
    @SerializedName("charm")
    public UserLabelInfo charm;
    // 通话每分钟积分的十倍
    @SerializedName("point_rate")
    public int pointRate;

    /**
     * Also Serializable because it is stored inside CallUserInfo; Java serialization of the whole
     * profile would fail on a nested type that is not.
     */
    public static class Wealth implements Serializable {
        public int amount;
    }

    public String getUserId() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Set by AccountManager.login for the stored current user.
     */
    public String getPassword() {
        return password;
    }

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

    /**
     * setVip and setVideoStatus change only this local copy; nothing is sent to the server.
     */
    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getFollowed() {
        return followed;
    }

    /**
     * AccountManager.follow and unfollow do not call this, so the local flag changes only when
     * something sets it here.
     */
    public void setFollowed(int followed) {
        this.followed = followed;
    }

    /**
     * Alias for blackStatus: setBlocked(1) makes getBlocked return 1, the same value as
     * blackstatus in the JSON.
     */
    public int getBlocked() {
        return blackStatus;
    }

    public void setBlocked(int blocked) {
        this.blackStatus = blocked;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public String getAudioPrice() {
        return audioPrice;
    }

    public String getGreetStatus() {
        return greetStatus;
    }

    public int getRealVerifyStatus() {
        return realVerifyStatus;
    }

    public int getVerifyTipFlag() {
        return verifyTipFlag;
    }

    /**
     * These getters return the list objects themselves, so a caller who edits a list changes this
     * profile.
     */
    public List<GrowingValue> getGrowingList() {
        return growingList;
    }

    public List<IconInfo> getFlagIcons() {
        return flagIcons;
    }

    public List<IconInfo> getFaceIcons() {
        return faceIcons;
    }

    public List<UserTag> getTags() {
        return tags;
    }

    public List<Plist> getAlbum() {
        return album;
    }

    public List<LabelInfo> getLabels() {
        return labels;
    }

    public GuardInfo getGuardInfo() {
        return guardInfo;
    }

    public IconInfo getGuardIcon() {
        return guardIcon;
    }

    public UserBlogInfo getBlogInfo() {
        return blogInfo;
    }

    public List<MedalModel> getMedals() {
        return medals;
    }

    public List<MyGift> getGifts() {
        return gifts;
    }

    public int getAuthStatus() {
        return authStatus;
    }
}
