/*
 * Holds one user's profile as a Realm-stored object that Gson also fills from JSON, with each
 * field's JSON key given by SerializedName. The constructor injects the Realm context when the
 * object is a proxy, sets the primary key to 1 and gives seven of the nine list fields an empty
 * list, leaving growing and profile null. cascadeDelete removes several linked objects and lists
 * before it removes the user row itself. Every field is reached through a realmGet$/realmSet$
 * pair, and the constructor and cascadeDelete use that pair rather than touching the fields
 * directly.
 */
package com.dalretec.modellib.data.model;

import app.model.DynamicInfo;

import io.realm.RealmObject;
import io.realm.UserInfoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;

import io.realm.annotations.PrimaryKey;
import com.google.gson.annotations.SerializedName;

/**
 * Stored model for one user. Keys given to SerializedName do not always match the Java names (avatar_l is
 * avatarL, gift_num is giftNum, video_rate is videoRate), so trace incoming data by the quoted
 * key. Each realmGet$/realmSet$ pair below only reads or writes its field.
 */
public class UserInfo extends RealmObject implements UserInfoRealmProxyInterface {

    /**
     * Interface fields are implicitly public static final, so these are compile-time int constants
     * 0, 1 and 2, usable as switch labels by any class that refers to UserInfo.VideoVerifyStatus.
     */
    public interface VideoVerifyStatus {
        int NO_VERIFIED = 0;
        int VERIFIED = 1;
        int VERIFYING = 2;
    }

    /**
     * The constructor sets this key to 1 for every new instance, so two users stored with that
     * default would claim the same primary key. Give each user a distinct _id before storing it.
     */
    @PrimaryKey
    public int _id; // 主键

    @SerializedName("userid")
    public String userid;
    @SerializedName("avatar")
    public String avatar; // 用户头像地址
    @SerializedName("avatar_l")
    public String avatarL; // 用户大头像地址
    @SerializedName("username")
    public String username;
    @SerializedName("nickname")
    public String nickname; // 用户昵称
    /**
     * The no-argument constructor fills tags and six other IconInfo or UserTag lists. Gson leaves
     * that empty list in place when a reply lacks the key, so these lists can be read without a
     * null test.
     */
    @SerializedName("tags")
    public RealmList<IconInfo> tags;
    @SerializedName("tags_name")
    public RealmList<IconInfo> tags_name;
    @SerializedName("call_tags")
    public RealmList<IconInfo> call_tags;

    @SerializedName("birthday")
    public String birthday;
    @SerializedName("growing")
    public RealmList<UserInfo_Growing> growing;
    @SerializedName("gender")
    public int gender;
    @SerializedName("city")
    public String city;
    @SerializedName("signtext")
    public String signtext;
    @SerializedName("isfollowed")
    public int isfollowed;
    @SerializedName("setinfo")
    public int setinfo;

    /**
     * distance, birthday and lastlogin are kept as strings, so any number or date math on them
     * needs parsing first.
     */
    @SerializedName("distance")
    public String distance;
    @SerializedName("profile")
    public RealmList<LabelInfo> profile;
    // 标签
    @SerializedName("tuhao")
    public UserLabelInfo tuhao;
    // 标签，上传的照片墙
    @SerializedName("album_photo")
    public UserAlbumInfo album_photo;
    // 标签，魅力值
    @SerializedName("charm")
    public UserLabelInfo charm;

    @SerializedName("ip_address")
    public String ip_address;
    @SerializedName("index_say_hello")
    public String index_say_hello;
    @SerializedName("lastlogin")
    public String lastlogin;
    @SerializedName("club_freeze_action")
    public String club_freeze_action;
    /**
     * age, status, vip and the other int fields read 0 when the key is absent, so 0 cannot be told
     * apart from a missing value.
     */
    @SerializedName("age")
    public int age;
    @SerializedName("status")
    public int status;
    /**
     * cascadeDelete passes guardian to UserInfo_Guardian.cascadeDelete so that its icon is removed
     * too, while guardstat is deleted directly.
     */
    @SerializedName("guardian")
    public UserInfo_Guardian guardian;
    @SerializedName("guardstat")
    public UserInfo_Guardstat guardstat;
    @SerializedName("avatar_video")
    public String avatar_video;
    @SerializedName("vip")
    public int vip;
    @SerializedName("vip_tag")
    public RealmList<IconInfo> vip_tag;
    @SerializedName("medals")
    public MedalsInfo medals;
    /**
     * is_upload_avatar and is_pay are stored as text, not as ints, so any check on them is a
     * string comparison.
     */
    @SerializedName("is_upload_avatar")
    public String is_upload_avatar;
    @SerializedName("chat_rate_text")
    public String chat_rate_text;
    @SerializedName("tags_vips")
    public RealmList<IconInfo> tags_vips;
    @SerializedName("avatar_video_pictures")
    public String avatar_video_pictures;
    // 是否实名认证
    @SerializedName("is_real_verifty")
    public int is_real_verifty;
    /**
     * The audio and video rates each arrive as a number plus a separate display string. Nothing
     * here derives one from the other, so whoever sets them must keep both in step.
     */
    @SerializedName("audio_rate_text")
    public String audioRateText;
    @SerializedName("audio_rate")
    public int audioRate;
    @SerializedName("video_rate_text")
    public String videoRateText;
    @SerializedName("video_rate")
    public int videoRate;
    @SerializedName("video_verified")
    public int videoVerified;
    @SerializedName("video_verify_tip")
    public int videoVerifyTip;
    // 守护 图标 url
    @SerializedName("guardian_icon_url")
    public UserInfo_Guardian_Icon guardian_icon_url;
    @SerializedName("tags_top_right")
    public RealmList<IconInfo> tags_top_right;
    // 直播
    @SerializedName("live")
    public UserInfo_Live live;
    //管理员类型
    @SerializedName("management")
    public UserManagerInfo management;
    // 礼物数
    @SerializedName("gift_num")
    public int giftNum;

    @SerializedName("user_tags")
    public RealmList<UserTag> user_tags;

    @SerializedName("is_pay")
    public String is_pay;

    /**
     * blog is typed to app.model.DynamicInfo, the only field type imported from outside this
     * package.
     */
    @SerializedName("blog")
    public DynamicInfo blog;

    @SerializedName("blocked")
    public int blocked;

    public UserInfo() {
        // UserInfo itself does not declare RealmObjectProxy, so this call runs only when the runtime
        // object is a subtype that does, and always before the setters below.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Goes through realmSet$ rather than assigning the field, and runs after the context
        // injection above, so a subtype that overrides the accessor also receives this default.
        realmSet$_id(1);
        // Seven lists start empty here. growing and profile get no list and stay null until JSON
        // or a setter supplies one, so code reading those two must allow null.
        realmSet$tags(new RealmList<>());
        realmSet$tags_name(new RealmList<>());
        realmSet$tags_vips(new RealmList<>());
        realmSet$vip_tag(new RealmList<>());
        realmSet$tags_top_right(new RealmList<>());
        realmSet$call_tags(new RealmList<>());
        realmSet$user_tags(new RealmList<>());
    }

    /**
     * 级联删除
     */
    public void cascadeDelete() {
        // Deletes tuhao, charm, guardian with its icon, guardstat, every growth entry, every tags
        // entry and the album, each only when present, and then this row. Other lists and linked
        // objects stay in the store; only this row's links to them go away. Each null check lets a
        // user that lacks that part be deleted without a NullPointerException.
        if (realmGet$tuhao() != null) {
            realmGet$tuhao().deleteFromRealm();
        }

        if (realmGet$charm() != null) {
            realmGet$charm().deleteFromRealm();
        }

        // 守护删除
        if (realmGet$guardian() != null) {
            realmGet$guardian().cascadeDelete();
        }
        // guardstat has no children of its own, so a direct deleteFromRealm is enough.
        if (realmGet$guardstat() != null) {
            realmGet$guardstat().deleteFromRealm();
        }

        // 成长值删除
        if (realmGet$growing() != null) {
            // deleteAllFromRealm is called on the list itself. The constructor never sets growing, so this null
            // check is what lets a user without growth entries be deleted.
            realmGet$growing().deleteAllFromRealm();
        }

        // deleteAllFromRealm removes the IconInfo rows themselves, not only the links to them, so
        // any other object that shared one of these rows loses it as well.
        if (realmGet$tags() != null) {
            realmGet$tags().deleteAllFromRealm();
        }

        // 相册删除
        if (realmGet$album_photo() != null) {
            // The album goes through its own cascadeDelete, so UserAlbumInfo decides what is
            // removed along with it.
            realmGet$album_photo().cascadeDelete();
        }

        // This call must come last. Once the row is deleted its links can no longer be read, and
        // the children reached above would be left behind.
        deleteFromRealm();
    }


    public int realmGet$_id() {
        return _id;
    }

    public void realmSet$_id(int _id) {
        this._id = _id;
    }


    /**
     * May return null, because growing has no constructor default. The raw RealmList type means
     * elements come back as Object and need a cast to UserInfo_Growing.
     */
    public RealmList realmGet$growing() {
        return growing;
    }

    public void realmSet$growing(RealmList growing) {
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

    /**
     * May return null, like growing. The field declares LabelInfo elements, but the raw return
     * type drops that.
     */
    public RealmList realmGet$profile() {
        return profile;
    }

    public void realmSet$profile(RealmList profile) {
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

    /**
     * Returns the constructor's empty list unless realmSet$tags has replaced it. That setter
     * accepts null, which would undo the default that callers of this getter may rely on.
     */
    public RealmList realmGet$tags() {
        return tags;
    }

    public void realmSet$tags(RealmList tags) {
        this.tags = tags;
    }

    public RealmList realmGet$tags_name() {
        return tags_name;
    }

    public void realmSet$tags_name(RealmList tags_name) {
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

    /**
     * vip_tag and tags_vips are separate IconInfo lists filled from different keys; both start
     * empty from the constructor.
     */
    public RealmList realmGet$vip_tag() {
        return vip_tag;
    }

    public void realmSet$vip_tag(RealmList vip_tag) {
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

    public RealmList realmGet$tags_vips() {
        return tags_vips;
    }

    public void realmSet$tags_vips(RealmList tags_vips) {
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

    /**
     * Returns a plain int. VideoVerifyStatus names 0, 1 and 2, and any other value passes through
     * unchanged.
     */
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

    public RealmList realmGet$tags_top_right() {
        return tags_top_right;
    }

    public void realmSet$tags_top_right(RealmList tags_top_right) {
        this.tags_top_right = tags_top_right;
    }

    public RealmList realmGet$call_tags() {
        return call_tags;
    }

    public void realmSet$call_tags(RealmList call_tags) {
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

    /**
     * user_tags holds UserTag rather than IconInfo, and like the other list getters it returns the
     * raw RealmList type.
     */
    public RealmList realmGet$user_tags() {
        return user_tags;
    }

    public void realmSet$user_tags(RealmList user_tags) {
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

    /**
     * Stores a link to a single DynamicInfo object. Passing null clears only the link and leaves
     * the linked object in place.
     */
    public void realmSet$blog(DynamicInfo blog) {
        this.blog = blog;
    }
}
