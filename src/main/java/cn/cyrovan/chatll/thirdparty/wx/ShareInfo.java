package cn.cyrovan.chatll.thirdparty.wx;

import json.JsonKey;

import java.io.Serializable;

/**
 * Serializable so WXActionActivity can read it back with getSerializableExtra.
 */
public class ShareInfo implements Serializable {

    @JsonKey("title")
    public String title;

    @JsonKey("share_type")
    public int shareType;

    @JsonKey("content")
    public String content;

    @JsonKey("img")
    public String imageUrl;

    @JsonKey("target_url")
    public String targetUrl;

    /**
     * Defaults to 1, and sendShare builds no message for 1.
     */
    @JsonKey("type")
    public int type = 1;

}
