package com.dalretec.modellib.data.model;

import app.model.DynamicInfo;

import io.realm.AYuvWp6O_2;
import io.realm.R2BbZN_2;
import io.realm.U6gM_2;
import io.realm.internal.N67EOc_2;

import nJY0PfP9A.DERoA50Xq_2;
import nJY0PfP9A.GJjJ_2;

/**
 * Stored model for one user. Keys given to GJjJ_2 do not always match the Java names (avatar_l is
 * avatarL, gift_num is giftNum, video_rate is videoRate), so trace incoming data by the quoted
 * key. Each realmGet$/realmSet$ pair below only reads or writes its field.
 */
public class UserInfo extends AYuvWp6O_2 implements R2BbZN_2 {

    /**
     * Plain int constants rather than an enum, so nothing stops an int outside 0 to 2 from being
     * stored; such a value has no name here.
     */
    public interface VideoVerifyStatus {
        int NO_VERIFIED = 0;
        int VERIFIED = 1;
        int VERIFYING = 2;
    }

    @DERoA50Xq_2
    public int _id; // 主键

    @GJjJ_2("userid")
    public String userid;
    @GJjJ_2("avatar")
    public String avatar; // 用户头像地址
    @GJjJ_2("avatar_l")
    public String avatarL; // 用户大头像地址
    @GJjJ_2("username")
    public String username;
    @GJjJ_2("nickname")
    public String nickname; // 用户昵称
    @GJjJ_2("tags")
    public U6gM_2<IconInfo> tags;
    @GJjJ_2("tags_name")
    public U6gM_2<IconInfo> tags_name;
    @GJjJ_2("call_tags")
    public U6gM_2<IconInfo> call_tags;

    @GJjJ_2("birthday")
    public String birthday;
    @GJjJ_2("growing")
    public U6gM_2<UserInfo_Growing> growing;
    @GJjJ_2("gender")
    public int gender;
    @GJjJ_2("city")
    public String city;
    @GJjJ_2("signtext")
    public String signtext;
    @GJjJ_2("isfollowed")
    public int isfollowed;
    @GJjJ_2("setinfo")
    public int setinfo;

    @GJjJ_2("distance")
    public String distance;
    /**
     * Unlike the tag lists, profile is not set by the constructor and stays null on a new
     * instance; check for null before reading it.
     */
    @GJjJ_2("profile")
    public U6gM_2<LabelInfo> profile;
    // 标签
    @GJjJ_2("tuhao")
    public UserLabelInfo tuhao;
    // 标签，上传的照片墙
    @GJjJ_2("album_photo")
    public UserAlbumInfo album_photo;
    // 标签，魅力值
    @GJjJ_2("charm")
    public UserLabelInfo charm;

    @GJjJ_2("ip_address")
    public String ip_address;
    @GJjJ_2("index_say_hello")
    public String index_say_hello;
    @GJjJ_2("lastlogin")
    public String lastlogin;
    @GJjJ_2("club_freeze_action")
    public String club_freeze_action;
    @GJjJ_2("age")
    public int age;
    @GJjJ_2("status")
    public int status;
    @GJjJ_2("guardian")
    public UserInfo_Guardian guardian;
    @GJjJ_2("guardstat")
    public UserInfo_Guardstat guardstat;
    @GJjJ_2("avatar_video")
    public String avatar_video;
    @GJjJ_2("vip")
    public int vip;
    @GJjJ_2("vip_tag")
    public U6gM_2<IconInfo> vip_tag;
    @GJjJ_2("medals")
    public MedalsInfo medals;
    @GJjJ_2("is_upload_avatar")
    public String is_upload_avatar;
    @GJjJ_2("chat_rate_text")
    public String chat_rate_text;
    @GJjJ_2("tags_vips")
    public U6gM_2<IconInfo> tags_vips;
    @GJjJ_2("avatar_video_pictures")
    public String avatar_video_pictures;
    // 是否实名认证
    @GJjJ_2("is_real_verifty")
    public int is_real_verifty;
    @GJjJ_2("audio_rate_text")
    public String audioRateText;
    @GJjJ_2("audio_rate")
    public int audioRate;
    @GJjJ_2("video_rate_text")
    public String videoRateText;
    @GJjJ_2("video_rate")
    public int videoRate;
    @GJjJ_2("video_verified")
    public int videoVerified;
    @GJjJ_2("video_verify_tip")
    public int videoVerifyTip;
    // 守护 图标 url
    @GJjJ_2("guardian_icon_url")
    public UserInfo_Guardian_Icon guardian_icon_url;
    @GJjJ_2("tags_top_right")
    public U6gM_2<IconInfo> tags_top_right;
    // 直播
    @GJjJ_2("live")
    public UserInfo_Live live;
    //管理员类型
    @GJjJ_2("management")
    public UserManagerInfo management;
    // 礼物数
    @GJjJ_2("gift_num")
    public int giftNum;

    @GJjJ_2("user_tags")
    public U6gM_2<UserTag> user_tags;

    /**
     * is_pay is kept as a String while similar flags such as blocked and vip are ints; compare it
     * as text, and expect null when it was never set.
     */
    @GJjJ_2("is_pay")
    public String is_pay;

    @GJjJ_2("blog")
    public DynamicInfo blog;

    @GJjJ_2("blocked")
    public int blocked;

    /**
     * A new UserInfo always starts with _id 1, so two fresh instances share the same _id until one
     * is changed. Seven list fields start empty; growing and profile are left null.
     */
    public UserInfo() {
        // UserInfo itself does not declare N67EOc_2, so this call runs only when the runtime
        // object is a subtype that does, and always before the setters below.
        if (this instanceof N67EOc_2) {
            ((N67EOc_2) this).eOYA1rVL4();
        }
        // Defaults go through the realmSet$ methods rather than the fields, so a subtype that
        // overrides them receives these values too.
        realmSet$_id(1);
        realmSet$tags(new U6gM_2<>());
        realmSet$tags_name(new U6gM_2<>());
        realmSet$tags_vips(new U6gM_2<>());
        realmSet$vip_tag(new U6gM_2<>());
        realmSet$tags_top_right(new U6gM_2<>());
        realmSet$call_tags(new U6gM_2<>());
        realmSet$user_tags(new U6gM_2<>());
    }

    /**
     * 级联删除
     */
    public void cascadeDelete() {
        // Removes this user and only these children: tuhao, charm, guardian with its icon,
        // guardstat, growing, tags and album_photo. Other lists and objects (tags_name, vip_tag,
        // user_tags, medals, live, blog, guardian_icon_url and the rest) are left in place. Every
        // child is null-checked, so a missing one is skipped, not an error.
        if (realmGet$tuhao() != null) {
            realmGet$tuhao().deleteFromRealm();
        }

        if (realmGet$charm() != null) {
            realmGet$charm().deleteFromRealm();
        }

        // 守护删除
        if (realmGet$guardian() != null) {
            // Goes through the guardian's own cascadeDelete so its icon is removed as well;
            // calling deleteFromRealm here would leave the icon behind.
            realmGet$guardian().cascadeDelete();
        }
        if (realmGet$guardstat() != null) {
            realmGet$guardstat().deleteFromRealm();
        }

        // 成长值删除
        if (realmGet$growing() != null) {
            // Ffwe is called on the list itself. The constructor never sets growing, so this null
            // check is what lets a user without growth entries be deleted.
            realmGet$growing().Ffwe();
        }

        // tags starts as an empty list, but realmSet$tags can still store null, so the check is
        // still needed.
        if (realmGet$tags() != null) {
            realmGet$tags().Ffwe();
        }

        // 相册删除
        if (realmGet$album_photo() != null) {
            realmGet$album_photo().cascadeDelete();
        }

        // This object goes last because every getter above reads from it; those reads must all
        // happen before it is deleted.
        deleteFromRealm();
    }


    public int realmGet$_id() {
        return _id;
    }

    public void realmSet$_id(int _id) {
        this._id = _id;
    }


    public U6gM_2 realmGet$growing() {
        return growing;
    }

    public void realmSet$growing(U6gM_2 growing) {
        this.growing = growing;
    }

    public int realmGet$gender() {
        return gender;
    }

    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    public String realmGet$city() {
        return city;
    }

    public void realmSet$city(String city) {
        this.city = city;
    }

    public String realmGet$signtext() {
        return signtext;
    }

    public void realmSet$signtext(String signtext) {
        this.signtext = signtext;
    }

    public int realmGet$isfollowed() {
        return isfollowed;
    }

    public void realmSet$isfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public int realmGet$setinfo() {
        return setinfo;
    }

    public void realmSet$setinfo(int setinfo) {
        this.setinfo = setinfo;
    }

    public String realmGet$distance() {
        return distance;
    }

    public void realmSet$distance(String distance) {
        this.distance = distance;
    }

    public String realmGet$birthday() {
        return birthday;
    }

    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }

    public U6gM_2 realmGet$profile() {
        return profile;
    }

    public void realmSet$profile(U6gM_2 profile) {
        this.profile = profile;
    }

    public UserLabelInfo realmGet$tuhao() {
        return tuhao;
    }

    public void realmSet$tuhao(UserLabelInfo tuhao) {
        this.tuhao = tuhao;
    }

    public String realmGet$nickname() {
        return nickname;
    }

    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    public UserLabelInfo realmGet$charm() {
        return charm;
    }

    public void realmSet$charm(UserLabelInfo charm) {
        this.charm = charm;
    }

    public int realmGet$status() {
        return status;
    }

    public void realmSet$status(int status) {
        this.status = status;
    }

    public UserInfo_Guardian realmGet$guardian() {
        return guardian;
    }

    public void realmSet$guardian(UserInfo_Guardian guardian) {
        this.guardian = guardian;
    }

    public UserInfo_Guardstat realmGet$guardstat() {
        return guardstat;
    }

    public void realmSet$guardstat(UserInfo_Guardstat guardstat) {
        this.guardstat = guardstat;
    }

    public UserAlbumInfo realmGet$album_photo() {
        return album_photo;
    }

    public void realmSet$album_photo(UserAlbumInfo album_photo) {
        this.album_photo = album_photo;
    }

    public String realmGet$userid() {
        return userid;
    }

    public void realmSet$userid(String userid) {
        this.userid = userid;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    public String realmGet$avatarL() {
        return avatarL;
    }

    public void realmSet$avatarL(String avatarL) {
        this.avatarL = avatarL;
    }

    public String realmGet$index_say_hello() {
        return index_say_hello;
    }

    public void realmSet$index_say_hello(String index_say_hello) {
        this.index_say_hello = index_say_hello;
    }

    public U6gM_2 realmGet$tags() {
        return tags;
    }

    public void realmSet$tags(U6gM_2 tags) {
        this.tags = tags;
    }

    public U6gM_2 realmGet$tags_name() {
        return tags_name;
    }

    public void realmSet$tags_name(U6gM_2 tags_name) {
        this.tags_name = tags_name;
    }


    public String realmGet$username() {
        return username;
    }

    public void realmSet$username(String username) {
        this.username = username;
    }

    public String realmGet$club_freeze_action() {
        return club_freeze_action;
    }

    public void realmSet$club_freeze_action(String club_freeze_action) {
        this.club_freeze_action = club_freeze_action;
    }

    public String realmGet$ip_address() {
        return ip_address;
    }

    public void realmSet$ip_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String realmGet$lastlogin() {
        return lastlogin;
    }

    public void realmSet$lastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }


    public MedalsInfo realmGet$medals() {
        return medals;
    }

    public void realmSet$medals(MedalsInfo medals) {
        this.medals = medals;
    }

    public U6gM_2 realmGet$vip_tag() {
        return vip_tag;
    }

    public void realmSet$vip_tag(U6gM_2 vip_tag) {
        this.vip_tag = vip_tag;
    }

    public String realmGet$is_upload_avatar() {
        return is_upload_avatar;
    }

    public void realmSet$is_upload_avatar(String is_upload_avatar) {
        this.is_upload_avatar = is_upload_avatar;
    }

    public int realmGet$vip() {
        return vip;
    }

    public void realmSet$vip(int vip) {
        this.vip = vip;
    }

    public String realmGet$chat_rate_text() {
        return chat_rate_text;
    }

    public void realmSet$chat_rate_text(String chat_rate_text) {
        this.chat_rate_text = chat_rate_text;
    }

    public U6gM_2 realmGet$tags_vips() {
        return tags_vips;
    }

    public void realmSet$tags_vips(U6gM_2 tags_vips) {
        this.tags_vips = tags_vips;
    }

    public String realmGet$avatar_video() {
        return avatar_video;
    }

    public void realmSet$avatar_video(String avatar_video) {
        this.avatar_video = avatar_video;
    }

    public String realmGet$avatar_video_pictures() {
        return avatar_video_pictures;
    }

    public void realmSet$avatar_video_pictures(String avatar_video_pictures) {
        this.avatar_video_pictures = avatar_video_pictures;
    }

    public int realmGet$is_real_verifty() {
        return is_real_verifty;
    }

    public void realmSet$is_real_verifty(int is_real_verifty) {
        this.is_real_verifty = is_real_verifty;
    }

    public int realmGet$age() {
        return age;
    }

    public void realmSet$age(int age) {
        this.age = age;
    }

    public String realmGet$audioRateText() {
        return audioRateText;
    }

    public void realmSet$audioRateText(String audioRateText) {
        this.audioRateText = audioRateText;
    }

    public int realmGet$audioRate() {
        return audioRate;
    }

    public void realmSet$audioRate(int audioRate) {
        this.audioRate = audioRate;
    }

    public String realmGet$videoRateText() {
        return videoRateText;
    }

    public void realmSet$videoRateText(String videoRateText) {
        this.videoRateText = videoRateText;
    }

    public int realmGet$videoRate() {
        return videoRate;
    }

    public void realmSet$videoRate(int videoRate) {
        this.videoRate = videoRate;
    }

    public int realmGet$videoVerified() {
        return videoVerified;
    }

    public void realmSet$videoVerified(int videoVerified) {
        this.videoVerified = videoVerified;
    }

    public int realmGet$videoVerifyTip() {
        return videoVerifyTip;
    }

    public void realmSet$videoVerifyTip(int videoVerifyTip) {
        this.videoVerifyTip = videoVerifyTip;
    }

    public UserInfo_Guardian_Icon realmGet$guardian_icon_url() {
        return guardian_icon_url;
    }

    public void realmSet$guardian_icon_url(UserInfo_Guardian_Icon guardian_icon_url) {
        this.guardian_icon_url = guardian_icon_url;
    }

    public U6gM_2 realmGet$tags_top_right() {
        return tags_top_right;
    }

    public void realmSet$tags_top_right(U6gM_2 tags_top_right) {
        this.tags_top_right = tags_top_right;
    }

    public U6gM_2 realmGet$call_tags() {
        return call_tags;
    }

    public void realmSet$call_tags(U6gM_2 call_tags) {
        this.call_tags = call_tags;
    }

    public UserInfo_Live realmGet$live() {
        return live;
    }

    public void realmSet$live(UserInfo_Live live) {
        this.live = live;
    }

    public UserManagerInfo realmGet$management() {
        return management;
    }

    public void realmSet$management(UserManagerInfo management) {
        this.management = management;
    }

    public int realmGet$giftNum() {
        return giftNum;
    }

    public void realmSet$giftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public U6gM_2 realmGet$user_tags() {
        return user_tags;
    }

    public void realmSet$user_tags(U6gM_2 user_tags) {
        this.user_tags = user_tags;
    }

    public String realmGet$is_pay() {
        return is_pay;
    }

    public void realmSet$is_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public int realmGet$blocked() {
        return blocked;
    }

    public void realmSet$blocked(int blocked) {
        this.blocked = blocked;
    }

    public DynamicInfo realmGet$blog() {
        return blog;
    }

    public void realmSet$blog(DynamicInfo blog) {
        this.blog = blog;
    }
}
