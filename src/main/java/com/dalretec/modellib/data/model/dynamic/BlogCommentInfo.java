/*
 * A comment on a post that Gson fills and Realm can store, using the JSON keys named in
 * @SerializedName. tuhao and charm nest UserLabelInfo objects. The realmGet$ methods return the
 * same fields.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.dalretec.modellib.data.model.UserLabelInfo;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * 动态的一条评论；replyto_* 不为空时是对某人的回复
 */
public class BlogCommentInfo extends RealmObject {

    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("age")
    public String age;
    /**
     * gender is a primitive int, unlike age, which stays a String as sent.
     */
    @SerializedName("gender")
    public int gender;
    @SerializedName("content")
    public String content;
    @SerializedName("dateline")
    public String dateline;
    @SerializedName("replyto_userid")
    public String replyto_userid;
    @SerializedName("replyto_nickname")
    public String replyto_nickname;
    @SerializedName("replyto_content")
    public String replyto_content;
    @SerializedName("tuhao")
    public UserLabelInfo tuhao;
    @SerializedName("charm")
    public UserLabelInfo charm;

    /**
     * Each realmGet$ accessor returns the field as held on this instance, with no conversion and
     * no null defaulting.
     */
    public String realmGet$userid() {
        return userid;
    }

    public String realmGet$nickname() {
        return nickname;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public String realmGet$age() {
        return age;
    }

    /**
     * Because gender is primitive, a comment whose JSON lacks the key reads as 0 here, not null.
     */
    public int realmGet$gender() {
        return gender;
    }

    public String realmGet$content() {
        return content;
    }

    public String realmGet$dateline() {
        return dateline;
    }

    public String realmGet$replyto_userid() {
        return replyto_userid;
    }

    public String realmGet$replyto_nickname() {
        return replyto_nickname;
    }

    public String realmGet$replyto_content() {
        return replyto_content;
    }

    /**
     * tuhao and charm stay null when the JSON lacks those keys, so check them before reading label
     * fields.
     */
    public UserLabelInfo realmGet$tuhao() {
        return tuhao;
    }

    public UserLabelInfo realmGet$charm() {
        return charm;
    }
}
