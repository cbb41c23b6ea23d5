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

    // 礼物动画（特效、连击）用到的字段
    public String userId;
    public String anchorId;
    public String roomId;
    public String type;
    public String nickname;
    public String nickName;
    public String avatar;
    public String headUrl;
    public String receiverName;
    public String targetName;
    public String giftName;
    public String giftIcon;
    public String giftImage;
    public String giftImageUrl;
    public String descText;
    public String svgaUrl;
    public String svgaFileName;
    public String frameUrl;
    public String frameFileName;
    public int frameRate;
    public int comboType;
    public int comboNum;
    public int startNum;
    public int comboCount;
    public String comboExtra;
    public boolean broken;
    public com.dalretec.modellib.data.model.gift.GiftReward reward;
    public com.dalretec.modellib.data.model.ChatShellInfo shell;
}
