/*
 * Serializable skin data for a private chat: name, icon and texts, plus the shell counts and the
 * "more" texts.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * 私聊皮肤（亲密度等级）
 */
public class ChatShellInfo implements Serializable {
    public String name;
    public String icon;
    public String target;
    public String content;
    public String count;
    // 礼物动画里的贝壳信息
    public String shellCount;
    public String shellText;
    public String moreTitle;
    public String moreText;
    public String moreDesc;
    public String moreIcon;
}
