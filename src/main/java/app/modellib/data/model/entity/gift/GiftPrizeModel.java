/*
 * Serializable data for a gift-prize animation: two strings, forward and from, plus the
 * GiftReward.
 */
package app.modellib.data.model.entity.gift;

import com.dalretec.modellib.data.model.gift.GiftReward;

import java.io.Serializable;

/**
 * 礼物中奖动画数据
 */
public class GiftPrizeModel implements Serializable {
    public String forward;
    public String from;
    public GiftReward reward;
}
