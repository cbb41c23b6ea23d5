package com.dalretec.modellib.data.model.gift;

import java.io.Serializable;

/**
 * 礼物
 */
public class Gift implements Serializable {
    public String id;
    public String name;
    public int price;
    public String src;
    public String img_url;
    public String p_effect_type;
}
