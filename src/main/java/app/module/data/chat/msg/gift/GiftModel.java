/*
 * Serializable gift animation data made of public fields only. Some values appear under two names
 * (nickname and nickName, avatar and headUrl, receiverName and targetName) because different
 * animation views read different names, so code that fills it must set both. The effect is
 * described either by the svga pair or by the frame pair with frameRate.
 */
package app.module.data.chat.msg.gift;

import java.io.Serializable;

/**
 * 礼物动画用的数据（由礼物消息转换），字段名是各动画 view 读的名字
 */
public class GiftModel implements Serializable {
    public String giftId;
    // 连击的 key：送礼人、收礼人、房间
    public String userId;
    public String anchorId;
    public String roomId;
    public String type;
    // 送礼人（GiftComboAnimView 读 nickName、headUrl）
    public String nickname;
    public String nickName;
    public String avatar;
    public String headUrl;
    // 收礼人
    public String receiverName;
    public String targetName;
    public String giftName;
    public String giftIcon;
    public String giftImage;
    public String giftImageUrl;
    public String descText;
    // 特效：svga 或帧动画，文件缓存在 effectDir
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
