/*
 * Prize data attached to a gift. coin is an int amount, and every other field is a String as sent.
 */
package com.dalretec.modellib.data.model.gift;

import java.io.Serializable;

/**
 * 礼物中奖
 */
public class GiftReward implements Serializable {
    public String prizeId;
    public String type;
    public String bgUrl;
    public int coin;
    public String bgImage;
    public String rewardId;
    public String sourceId;
}
