package com.dalretec.modellib.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import annotation.JsonField;

public class ChargePopInfo  implements MultiItemEntity {

    @JsonField("title")
    public String title;
    @JsonField("desc")
    public String desc;
    @JsonField("gold_balance")
    public String gold_balance;
    @JsonField("gold_icon")
    public String gold_icon;
    @JsonField("pay_count")
    public String pay_count;
    @JsonField("pay_title")
    public String pay_title;
    @JsonField("ad")
    public AdEntity ad;
    @JsonField("url")
    public String url;
    /**
     * These lists start empty rather than null. They stay empty when the JSON has no such key and
     * the parser keeps defaults.
     */
    @JsonField("pay_list")
    public List<PayListBean> pay_list = new ArrayList<>();
    @JsonField("goods_list")
    public List<GoodsListBean> goods_list = new ArrayList<>();


    /**
     * Always type 0, so every ChargePopInfo shares one adapter layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
