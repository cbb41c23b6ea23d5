/*
 * One shop gift. price is a whole number of coins, which the gift list shows after the name.
 */
package com.dalretec.modellib.data.model.gift;

import java.io.Serializable;

/**
 * 礼物
 */
public class Gift implements Serializable {
    public String id;
    public String name;
    public int price;
    // svga 特效地址，可为空
    public String src;
    // 礼物图标
    public String img_url;
    public String p_effect_type;
}
