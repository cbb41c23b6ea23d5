package app.module.data.chat.msg.gift;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物动画用的数据（由礼物消息转换）
 */
public class GiftModel implements Serializable {
    public String fromUserId;
    public String fromNickname;
    public String fromAvatar;
    public String toNickname;
    public int number;
    public int multiAmount;
    public int giftPrice;
    public List<String> receivers;
    public String giftId;
    public String giftSrc;
    public String extra;
    public long timestamp;
    public String animation;
    public String scene;
    public String animationSrc;
    public String animationType;
    public int animationWidth;
    public int animationHeight;
    public int animationDuration;
}
