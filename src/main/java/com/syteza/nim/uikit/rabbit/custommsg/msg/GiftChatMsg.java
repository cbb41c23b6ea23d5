/*
 * Payload for the gift command, filled from the JSON fields info, type and multi_amount.
 * toGiftModel turns it into a GiftModel and uses fileName to derive file names from the animation
 * and frame effect URLs.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.gift.GiftInfo;

import app.module.data.chat.msg.gift.GiftModel;

public class GiftChatMsg extends BaseCustomMsg {
    @SerializedName("info")
    public GiftInfo info;

    @SerializedName("type")
    public int type;

    @SerializedName("multi_amount")
    public int multi_amount;

    public GiftChatMsg() {
        super("gift");
    }

    /**
     * Returns null for a null message, or when info, its gift, fromUser or toUser is missing. A
     * non-null result therefore means every source object it reads was present.
     */
    public static GiftModel toGiftModel(GiftChatMsg giftChatMsg) {
        if (giftChatMsg == null) {
            return null;
        }

        if (giftChatMsg.info == null || giftChatMsg.info.gift == null ||
                giftChatMsg.info.fromUser == null ||
                giftChatMsg.info.toUser == null) {
            return null;
        }
        GiftModel giftModel = new GiftModel();
        giftModel.userId = giftChatMsg.info.fromUser.userid;
        giftModel.nickname = giftChatMsg.info.fromUser.nickname;
        // GiftModel has paired fields that receive the same value: nickname/nickName,
        // avatar/headUrl, receiverName/targetName and comboNum/comboCount. Either name of a pair
        // reads the same data.
        giftModel.nickName = giftModel.nickname;
        giftModel.avatar = giftChatMsg.info.fromUser.avatar;
        giftModel.headUrl = giftModel.avatar;
        giftModel.anchorId = giftChatMsg.info.toUser.userid;
        giftModel.receiverName = giftChatMsg.info.toUser.nickname;
        giftModel.targetName = giftModel.receiverName;
        giftModel.comboNum = giftChatMsg.multi_amount;
        giftModel.comboCount = giftChatMsg.multi_amount;
        giftModel.giftId = giftChatMsg.info.gift.id;
        giftModel.giftName = giftChatMsg.info.gift.name;
        giftModel.descText = giftChatMsg.info.gift.name;
        giftModel.giftIcon = giftChatMsg.info.gift.image;
        giftModel.giftImage = giftChatMsg.info.gift.image;
        giftModel.giftImageUrl = giftChatMsg.info.gift.image;
        giftModel.type = giftChatMsg.info.gift.type;
        giftModel.reward = giftChatMsg.info.reward;
        // 特效文件以地址的最后一段为名缓存
        giftModel.svgaUrl = giftChatMsg.info.gift.getAnimUrl();
        giftModel.svgaFileName = fileName(giftModel.svgaUrl);
        giftModel.frameUrl = giftChatMsg.info.gift.getEffectUrl();
        giftModel.frameFileName = fileName(giftModel.frameUrl);
        return giftModel;
    }

    /**
     * A null or empty URL gives null; otherwise the result is the text after the last slash, so
     * "anim/rose.svga" gives "rose.svga". A URL with no slash comes back whole, because
     * lastIndexOf gives -1 and substring then starts at 0.
     */
    private static String fileName(String url) {
        return url == null || url.isEmpty() ? null : url.substring(url.lastIndexOf('/') + 1);
    }
}
