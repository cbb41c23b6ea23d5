/*
 * Gift details carried inside a chat message. getAnimUrl and getEffectUrl return anim and effect
 * unchanged, so callers must check each for null or empty themselves.
 */
package com.dalretec.modellib.data.model.gift;

import java.io.Serializable;

/**
 * 消息里携带的礼物信息
 */
public class GiftInMsg implements Serializable {
    public String id;
    public String name;
    // multi: 可连送; backpack: 背包礼物（不扣金币）; common: 普通礼物动画
    public String type;
    public String image;
    public String icon;
    public int price;
    // svga 动画地址、特效（帧动画）地址，有其一就走特效动画
    public String anim;
    public String effect;

    public String getAnimUrl() {
        return anim;
    }

    public String getEffectUrl() {
        return effect;
    }
}
