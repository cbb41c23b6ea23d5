/*
 * Data for a charge popup: balance and pay texts, an optional ad, and lists of payment methods and
 * goods, usable as an item in a multi-type adapter list.
 */
package com.dalretec.modellib.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChargePopInfo  implements MultiItemEntity {

    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("gold_balance")
    public String gold_balance;
    @SerializedName("gold_icon")
    public String gold_icon;
    @SerializedName("pay_count")
    public String pay_count;
    @SerializedName("pay_title")
    public String pay_title;
    @SerializedName("ad")
    public AdEntity ad;
    @SerializedName("url")
    public String url;
    /**
     * Both lists start empty, so a missing key needs no null check; an explicit JSON null still
     * overwrites them with null.
     */
    @SerializedName("pay_list")
    public List<PayListBean> pay_list = new ArrayList<>();
    @SerializedName("goods_list")
    public List<GoodsListBean> goods_list = new ArrayList<>();


    /**
     * Returns 0 in every case, so every ChargePopInfo gets the same view type in a multi-item
     * adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
