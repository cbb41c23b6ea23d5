package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.gift.GiftInfo;

import shared.baselib.core.util.CollectionUtil;
import app.module.data.chat.msg.gift.GiftModel;

/**
 * Uses command type "gift", the same string that GiftMsg uses.
 */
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
     * Builds a GiftModel for display. It returns null when the message, info, gift or either user
     * is missing, so callers must handle null.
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
        giftModel.fromUserId = giftChatMsg.info.fromUser.userid;
        giftModel.fromNickname = giftChatMsg.info.fromUser.nickname;
        giftModel.fromAvatar = giftChatMsg.info.fromUser.avatar;
        giftModel.toNickname = giftChatMsg.info.toUser.nickname;
        giftModel.number = giftChatMsg.info.number;
        // multi_amount comes from the message itself, not from info.
        giftModel.multiAmount = giftChatMsg.multi_amount;
        giftModel.giftPrice = giftChatMsg.info.gift.price;
        // The receivers go through CollectionUtil.toList instead of being assigned directly.
        giftModel.receivers = CollectionUtil.toList(giftChatMsg.info.receivers);
        giftModel.giftId = giftChatMsg.info.gift.id;
        giftModel.giftSrc = giftChatMsg.info.gift.src;
        giftModel.extra = giftChatMsg.info.extra;
        // timestamp is the local build time, not a value carried in the message.
        giftModel.timestamp = System.currentTimeMillis();
        giftModel.animation = giftChatMsg.info.gift.animation;

        giftModel.scene = giftChatMsg.info.scene;
        giftModel.animationSrc = giftChatMsg.info.gift.animationSrc;
        giftModel.animationType = giftChatMsg.info.gift.animationType;
        giftModel.animationWidth = giftChatMsg.info.gift.animationWidth;
        giftModel.animationHeight = giftChatMsg.info.gift.animationHeight;
        giftModel.animationDuration = giftChatMsg.info.gift.animationDuration;
        giftModel.timestamp = System.currentTimeMillis();
        giftModel.animation = giftChatMsg.info.gift.animation;
        return giftModel;
    }
}
