package com.dalretec.modellib.data.model;

import annotation.JsonField;

public class Follow {
    /**
     * userid, gender and isfollowed are ints, while age and goldcoin stay strings as sent.
     */
    @JsonField("userid")
    public int userid;
    @JsonField("gender")
    public int gender;
    @JsonField("age")
    public String age;
    @JsonField("avatar")
    public String avatar;
    @JsonField("goldcoin")
    public String goldcoin;
    @JsonField("lastlogin")
    public String lastlogin;
    @JsonField("signtext")
    public String signtext;
    @JsonField("nickname")
    public String nickname;
    @JsonField("distance")
    public String distance;
    @JsonField("dateline")
    public String dateline;
    @JsonField("isfollowed")
    public int isfollowed;
}
