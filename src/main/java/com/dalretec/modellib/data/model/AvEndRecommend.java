package com.dalretec.modellib.data.model;

import annotation.JsonField;

public class AvEndRecommend {
    /**
     * The Java name nickName differs from the JSON key nickname; the annotation decides the
     * mapping.
     */
    @JsonField("nickname")
    public String nickName;
    @JsonField("avatar")
    public String avatar;
    @JsonField("address")
    public String address;
    @JsonField("price")
    public String price;
    @JsonField("status")
    public String status;
    @JsonField("avatar_video")
    public String avatar_video;
    @JsonField("url")
    public String url;
}
