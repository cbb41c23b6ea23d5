/*
 * Holds the red-packet payload that Gson reads from a response. Redpacket is Serializable, so it
 * can go into an Intent extra, and money is kept as the text the server sent.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * 接口返回的数据模型（Gson 解析）
 */
public class UserUpdateResp {

    /**
     * 红包
     */
    public static class Redpacket implements Serializable {
        public String redpacketId;
        public String avatar;
        public String nickname;
        public String description;
        public String money;
    }
}
