package com.dalretec.modellib.data.model.gift;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 消息里携带的礼物信息
 */
public class GiftInMsg implements Serializable {
    public String id;
    public String name;
    // multi: 可连送; backpack: 背包礼物（不扣金币）
    public String type;
    public String image;
    public String icon;
    public String src;
    public int price;
    public String animation;
    public String animationSrc;
    public String animationType;
    public int animationWidth;
    public int animationHeight;
    public int animationDuration;
    public String effectUrl;
    public String anim;
    public String effect;

    // svga 动画地址
    public String getAnimUrl() {
        return !TextUtils.isEmpty(animationSrc) ? animationSrc : animation;
    }

    // 特效地址
    public String getEffectUrl() {
        return effectUrl;
    }
}
