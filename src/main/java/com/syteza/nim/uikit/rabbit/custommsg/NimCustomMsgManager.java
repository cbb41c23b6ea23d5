/*
 * Builds and sends outgoing NIM custom messages and custom notifications for the app's message
 * types. Scene messages and the gift message go P2P to SYSTEM_NUMBER through
 * MsgService.sendMessage. Notifications go through sendCustomNotification, either to SYSTEM_NUMBER
 * or straight to a user id. sendGiftMsg also keeps a local copy in the gift's forward session. For
 * gifts not taken from the backpack, it adjusts the cached wallet balance by the gift cost and by
 * any reward held in GiftComboUtil. The manager's own methods are all static and keep no state.
 */
package com.syteza.nim.uikit.rabbit.custommsg;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.GiftReward;
import com.syteza.apppublicmodule.anim.gift.GiftComboUtil;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ChatRoomQuitMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftComboEndMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.InviteVideoverifyMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveDiceMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.StreamstartMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.VideoTextMsg;

import app.data.model.WalletAccount;
import app.modellib.data.model.entity.CallUserInfo;
import app.data.net.api.AccountManager;
import common.model.lib.repository.WalletManager;

import java.util.HashMap;
import java.util.Map;

public class NimCustomMsgManager {

    public static final String SERVICE_NUMBER = "10000";//系统消息
    public static final String OFFICIAL_NUMBER = "10001";//派对通知 被踢
    public static final String FRIEND_NUMBER = "10003";

    /**
     * Session id for scene messages, the outgoing gift message, and the invite and stream-start
     * notifications.
     */
    public static final String SYSTEM_NUMBER = "1000";

    /**
     * 创建自定义消息
     */
    @NonNull
    public static IMMessage createMessage(String sessionId, MsgAttachment attachment, SessionTypeEnum type, String content, CustomMessageConfig config) {
        // Thin wrapper over MessageBuilder.createCustomMessage; content and config are passed
        // through unchanged, and sendSceneMessage passes null for both.
        return MessageBuilder.createCustomMessage(sessionId, type, content, attachment, config);
    }

    /**
     * 完成连击通知
     */
    public static void sendComboEndMsg(GiftChatMsg giftChatMsg) {
        // Does nothing when no user is logged in or the gift message is null. The sender shown is
        // the current user, while the gift fields are copied from giftChatMsg.info.
        CallUserInfo userInfo = AccountManager.getCurrentUser();
        if (userInfo == null) return;
        if (giftChatMsg == null) return;
        GiftComboEndMsg giftComboEndMsg = new GiftComboEndMsg();
        giftComboEndMsg.forward = giftChatMsg.info.forward;
        giftComboEndMsg.from = giftChatMsg.info.from;
        giftComboEndMsg.number = giftChatMsg.info.number;
        giftComboEndMsg.to = giftChatMsg.info.to;
        giftComboEndMsg.gift = giftChatMsg.info.gift;
        giftComboEndMsg.msgUserInfo = MsgUserInfo.from(userInfo);
        // multi_amount comes from the outer message, not from info.
        giftComboEndMsg.multi_amount = giftChatMsg.multi_amount;
        // Sent as a scene message to SYSTEM_NUMBER; the returned object is discarded.
        sendSceneMessage(giftComboEndMsg);
    }

    /**
     * Remote extension attached to gift messages. toMap yields {"scene": scene, "cmd": cmd}, for
     * example {"scene": 1, "cmd": "gift"} from sendGiftMsg.
     */
    public static class GiftExt {
        public int scene;
        public String cmd;

        public GiftExt(int scene, String cmd) {
            this.scene = scene;
            this.cmd = cmd;
        }

        public Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("scene", scene);
            map.put("cmd", cmd);
            return map;
        }
    }

    /**
     * 发送礼物消息
     */
    public static void sendGiftMsg(GiftChatMsg giftChatMsg, String scene, SessionTypeEnum type) {
        GiftComboUtil util = GiftComboUtil.getInstance();
        // Looks up a reward held for this sender and gift and stores it on the message; the null
        // check in the balance step covers the case where there is no reward.
        GiftReward gr = util.getReward(giftChatMsg.info.sender.userid, giftChatMsg.info.gift.id);
        giftChatMsg.info.reward = gr;
        // This copy goes P2P to SYSTEM_NUMBER regardless of the type argument; type only affects
        // the local copy below.
        IMMessage msg = MessageBuilder.createCustomMessage(SYSTEM_NUMBER, SessionTypeEnum.P2P, null, giftChatMsg);
        // 1: 非通话场景, 0: 通话场景
        int extp = !"call".endsWith(scene) ? 1 : 0;
        Map<String, Object> exts = new GiftExt(extp, "gift").toMap();
        // The extension is attached only outside the call scene, so call-scene gifts carry no
        // scene or cmd extension.
        if (extp == 1) {
            msg.setRemoteExtension(exts);
        }
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        // 存数据库, 音视频只发送不存数据库
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        // Local copy addressed to the forward session with the caller's type. Unread counting is
        // disabled, and the status is set to success without the copy being sent.
        IMMessage customMessage = MessageBuilder.createCustomMessage(giftChatMsg.info.forward, type, null, giftChatMsg, config);
        customMessage.setStatus(MsgStatusEnum.success);
        if (extp == 1) {
            customMessage.setRemoteExtension(exts);
            // When extp is 0, the copy built above is neither stored nor sent.
            NIMClient.getService(MsgService.class).saveMessageToLocal(customMessage, true);
        }
        //发送完成减扣礼物价格
        if (!"backpack".equals(giftChatMsg.info.gift.type)) {
            WalletAccount account = WalletManager.getAccount();
            // Worked example: a balance of 100, number 3, price 10 and a reward of 5 coins give
            // 100 - 30 + 5 = 75, which updateGold then stores.
            account.balance = account.balance - giftChatMsg.info.number * giftChatMsg.info.gift.price;
            if (gr != null) {
                account.balance = account.balance + gr.coin;
                // Removed from GiftComboUtil after being credited. For backpack gifts, neither the
                // balance nor the held reward is touched.
                GiftComboUtil.getInstance().removeReward(gr);
            }
            WalletManager.updateGold(account.balance);
        }
    }

    public static void sendCustomNotification(String uid, String cnt) {
        // Defaults the session type to P2P.
        sendCustomNotification(uid, cnt, SessionTypeEnum.P2P);
    }

    public static void sendInviteVerifyNotification(String userid) {
        InviteVideoverifyMsg msg = new InviteVideoverifyMsg();
        msg.userid = userid;
        // Sent to SYSTEM_NUMBER, not to userid; the target user travels inside the JSON content.
        sendCustomNotification(SYSTEM_NUMBER, msg.toJson(true));
    }

    /**
     * 强制观众下麦
     */
    public static void sendQuitMsg(String roomId) {
        sendQuitMsg(roomId, null);
    }

    /**
     * 强制观众下麦
     */
    public static void sendQuitMsg(String roomId, String stream_id) {
        ChatRoomQuitMsg msg = new ChatRoomQuitMsg();
        msg.roomId = roomId;
        // TextUtils.isEmpty is true for null or an empty string, so the one-argument overload
        // leaves streams_id at its default.
        if (!TextUtils.isEmpty(stream_id)) msg.streams_id = stream_id;
        sendSceneMessage(msg);
    }


    /**
     * 发送文本消息
     */
    public static VideoTextMsg sendVideoTextMessage(String userid, String msg, CallUserInfo user) {
        VideoTextMsg videoTextMsg = new VideoTextMsg();
        // user must not be null, since it supplies the sender id and profile. userid is both the
        // recipient session and the to field.
        videoTextMsg.from = user.userid;
        videoTextMsg.msgUserInfo = MsgUserInfo.from(user);
        videoTextMsg.msg = msg;
        videoTextMsg.to = userid;
        sendCustomNotification(userid, videoTextMsg.toJson(true));
        return videoTextMsg;
    }

    public static LiveDiceMsg sendVideoDiceMsg(String userid, String dicePoint, CallUserInfo user) {
        LiveDiceMsg videoTextMsg = new LiveDiceMsg();
        videoTextMsg.from = user.userid;
        // Unlike VideoTextMsg, this class takes the sender profile in fromUser.
        videoTextMsg.fromUser = MsgUserInfo.from(user);
        videoTextMsg.msg = "";
        // A dicePoint that is not a decimal integer throws NumberFormatException here, before
        // anything is sent.
        videoTextMsg.dicePoint = Integer.parseInt(dicePoint);
        videoTextMsg.to = userid;
        sendCustomNotification(userid, videoTextMsg.toJson(true));
        return videoTextMsg;
    }

    public static BaseCustomMsg sendSceneMessage(BaseCustomMsg msg) {
        // Built with null content and null config, addressed P2P to SYSTEM_NUMBER.
        IMMessage message = createMessage(SYSTEM_NUMBER, msg, SessionTypeEnum.P2P, null, null);
        // The callback only logs the outcome. Failures are not reported to the caller, which
        // always gets msg back.
        NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        Log.e("RequestCallback", "onSuccess");
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.e("RequestCallback", "onFailed");
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.e("RequestCallback", "onException");
                    }
                });
        return msg;
    }

    public static void sendStreamStartNotification(String called_userid, String caller_userid, String channelid, String streamtype) {
        StreamstartMsg msg = new StreamstartMsg();
        msg.called_userid = called_userid;
        msg.caller_userid = caller_userid;
        msg.channelid = channelid;
        msg.streamtype = streamtype;
        sendCustomNotification(SYSTEM_NUMBER, msg.toJson(true));
    }

    /**
     * 发送系统通知
     */
    public static void sendCustomNotification(String sessionId, String content, SessionTypeEnum type) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(sessionId);
        notification.setSessionType(type);
        notification.setContent(content);
        // false means the notification is not limited to recipients who are online when it is
        // sent.
        notification.setSendToOnlineUserOnly(false);
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }
}
