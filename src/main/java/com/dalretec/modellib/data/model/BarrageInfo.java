/*
 * Serializable barrage entry. isGift decides which fields apply: gift, sender and receiver for a
 * gift barrage, and the text, colour and transparency fields otherwise.
 */
package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.gift.GiftInMsg;

import java.io.Serializable;

/**
 * 弹幕（普通弹幕 / 礼物弹幕）
 */
public class BarrageInfo implements Serializable {

    public boolean isGift;

    // 礼物弹幕
    public GiftInMsg gift;
    public MsgUserInfo sender;
    public MsgUserInfo receiver;

    // 普通弹幕
    public String nickname;
    public String avatar;
    public String content;
    public String medalUrl;
    public String nicknameColor;
    public String contentColor;
    public String bgColor;
    public float bgTransparency;
}
