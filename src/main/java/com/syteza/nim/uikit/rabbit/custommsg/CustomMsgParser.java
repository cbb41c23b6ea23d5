/*
 * Turns the JSON content of a custom IM message into a typed message object for the NIM SDK. parse
 * first calls parseMsg, which reads the "cmd" string inside the top-level "info" object and picks
 * a message class for it. When parseMsg yields null, parse hands the same content to this
 * instance's CustomAttachParser. Most commands are deserialized from the "info" object alone, a
 * few from the whole content, and some objects are built by hand. TEXT and CUSTOM_BOX messages go
 * through parseWithTEXT, which picks the generic payload type from an optional "text_ext" field.
 * One static Gson instance serves every call.
 */
package com.syteza.nim.uikit.rabbit.custommsg;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.dalretec.modellib.data.model.BarrageInfo;
import com.dalretec.modellib.data.model.msg.ClubInviteData;
import com.dalretec.modellib.data.model.msg.ComMsgExtData;
import com.dalretec.modellib.data.model.msg.RandomBoxData;
import com.syteza.nim.uikit.rabbit.custommsg.fromnimdemo.CustomAttachParser;
import com.syteza.nim.uikit.rabbit.custommsg.msg.AVolumeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.AvCountDownMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BarrageMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ChatctrlMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CloseCameraMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ClubAutoBrokenMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ClubCloseMicMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ClubLinkApplyDealMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ClubLinkApplyMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ClubLocationLockMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ClubNoticeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ClubRefreshLinkMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ClubRefreshMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CustomCmdMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.EndCallTipsMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.EndcallMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.FaceCheckMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.FastNertcMatchMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.FullScreenMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftBarrageMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GlobalTipsMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GuardMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveBackMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveCloseMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveDiceMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveKickOutMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveLeaveMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveLikeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveLinkBrokenMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveLinkMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveNoticeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveRemindMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.LiveWarnMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.MsgPlacement;
import com.syteza.nim.uikit.rabbit.custommsg.msg.PaymentMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.PaymentVIPMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.RedPacketMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.RichTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.RoomChangeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TeamJoinMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TeamKickOutMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TeamReJoinMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsUrlTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.ToolTipsMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.UpdateExtMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.UpdateSessionDataMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.UpdateShellMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.UpdateguardscoreMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.VideoTextMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.VideoVerifyMsg;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

/**
 * Implements MsgAttachmentParser, so each instance turns a custom message's content string into a
 * MsgAttachment through parse.
 */
public class CustomMsgParser<K> implements MsgAttachmentParser {

    /**
     * Key of the command field read from the inner "info" object; its value selects the message
     * class in parseMsg.
     */
    public static final String CMD = "cmd";
    /**
     * One Gson instance shared by parseMsg and parseWithTEXT, and reachable from other code
     * because it is public and static.
     */
    public static Gson gson = new Gson();
    /**
     * Fallback parser that parse consults only when parseMsg returns null; each CustomMsgParser
     * instance creates its own.
     */
    public CustomAttachParser customAttachParser = new CustomAttachParser();

    /**
     * Expects content shaped like {"info":{"cmd":"payment",...}}. The cmd string is matched
     * against a fixed chain of names; in this example the info object is deserialized into
     * PaymentMsg. Matching is exact and case-sensitive, so "Payment" or an unknown command falls
     * through every branch and returns null, as does any exception.
     */
    public static BaseCustomMsg parseMsg(String content) {
        // The full raw content is logged at debug level before any parsing, including content that
        // later fails.
        Logger.d(content);
        BaseCustomMsg baseCustom = null;
        try {
            JsonObject object = gson.fromJson(content, JsonObject.class);
            // A missing "info" member makes getAsJsonObject return null, and a missing "cmd" makes
            // get return null. Either way the next dereference throws, the catch below handles it,
            // and the method returns null.
            JsonObject jsonObject = object.getAsJsonObject("info");
            // getAsString also throws when cmd is a JSON object or array, with the same null
            // result.
            String cmd = jsonObject.get(CMD).getAsString();
            // Both commands take the text path, where the optional text_ext field decides the
            // payload type.
            if ("TEXT".equals(cmd) || "CUSTOM_BOX".equals(cmd)) {
                baseCustom = parseWithTEXT(jsonObject);
            } else if ("gift".equals(cmd)) {//礼物
                // Filled from the whole content rather than from info, so GiftChatMsg's own info
                // field receives the inner object. NimCustomMsgManager later reads the gift fields
                // through giftChatMsg.info.
                baseCustom = gson.fromJson(content, GiftChatMsg.class);
            } else if ("payment".equals(cmd)) {//付费提醒
                baseCustom = gson.fromJson(jsonObject, PaymentMsg.class);
            } else if ("payment_vip".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, PaymentVIPMsg.class);
            } else if ("endcall".equals(cmd)) {//超时
                baseCustom = gson.fromJson(jsonObject, EndcallMsg.class);
            } else if ("live_notice".equals(cmd)) {//上下麦系统消息
                baseCustom = gson.fromJson(jsonObject, LiveNoticeMsg.class);
            } else if ("video_verify".equals(cmd)) {//视频认证
                baseCustom = gson.fromJson(jsonObject, VideoVerifyMsg.class);
            } else if ("TIPS_TEXT".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, TipsTextMsg.class);
            } else if ("TIPS_URL_TEXT".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, TipsUrlTextMsg.class);
            } else if ("chatctrl".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, ChatctrlMsg.class);
            } else if ("RICH_TEXT".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, RichTextMsg.class);
            } else if ("updateguardscore".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, UpdateguardscoreMsg.class);
            } else if ("guard".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, GuardMsg.class);
            } else if ("videotext".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, VideoTextMsg.class);
            } else if ("redpacket_normal".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, RedPacketMsg.class);
            } else if ("GIFT_WINNING".equals(cmd)) {//礼物中奖提醒
                baseCustom = gson.fromJson(jsonObject, GiftPrizeMsg.class);
            } else if ("DANMU_GIFT".equals(cmd)) {
                // Barrage commands are built by hand. The command name goes to the constructor,
                // the barrage data is deserialized from info, and isGift is then forced to true
                // whatever the JSON held.
                GiftBarrageMsg msg = new GiftBarrageMsg("DANMU_GIFT");
                msg.barrage = gson.fromJson(jsonObject, BarrageInfo.class);
                msg.barrage.isGift = true;
                baseCustom = msg;
            } else if ("DANMU_GENERAL".equals(cmd)) {//普通弹幕
                BarrageMsg msg = new BarrageMsg("DANMU_GENERAL");
                msg.barrage = gson.fromJson(jsonObject, BarrageInfo.class);
                // Forced to false for general barrages, overriding any isGift value present in the
                // JSON.
                msg.barrage.isGift = false;
                baseCustom = msg;
            } else if ("UPDATE_EX".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, UpdateExtMsg.class);
            } else if ("CHATROOM_JOIN".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, TeamJoinMsg.class);
            } else if ("Living_Like".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, LiveLikeMsg.class);
            } else if ("livetext".equals(cmd)) {//直播间普通文本
                baseCustom = gson.fromJson(jsonObject, LiveTextMsg.class);
            } else if ("LIVE_INTERACTIVE".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, LiveKickOutMsg.class);
            } else if ("LIVE_END".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, LiveCloseMsg.class);
            } else if ("LIVE_WARNING".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, LiveWarnMsg.class);
            } else if ("LIVING_LEAVE".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, LiveLeaveMsg.class);
            } else if ("LIVING_BACK".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, LiveBackMsg.class);
            } else if ("Living_AgreeConnectVideo".equals(cmd) || "Living_PushVideo".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, LiveLinkMsg.class);
            } else if ("COUNT_DOWN".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, AvCountDownMsg.class);
            } else if ("SYSTEM_PROMPT".equals(cmd)) {//全局提示消息
                baseCustom = gson.fromJson(jsonObject, GlobalTipsMsg.class);
            } else if ("living_SpeakingUsersReport".equals(cmd) || "living_SpeakingMasterReport".equals(cmd)) {//音量黄圈
                baseCustom = gson.fromJson(jsonObject, AVolumeMsg.class);
            } else if ("MSGROOMNAME".equals(cmd)) {//房间名字修改
                baseCustom = gson.fromJson(jsonObject, RoomChangeMsg.class);
            } else if ("endcamera".equals(cmd)) {//强制关闭视频
                baseCustom = gson.fromJson(jsonObject, CloseCameraMsg.class);
            } else if ("FULLSCREEN".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, FullScreenMsg.class);
            } else if ("LIVE_DICE".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, LiveDiceMsg.class);
            } else if ("AUTO_SHUTDOWN".equals(cmd)) {//自动断开房间连麦
                baseCustom = gson.fromJson(jsonObject, LiveLinkBrokenMsg.class);
            } else if ("UPDATE_SESSION_DATA".equals(cmd)) {//刷新数据
                baseCustom = gson.fromJson(jsonObject, UpdateSessionDataMsg.class);
            } else if ("REMIND_MSG".equals(cmd)) {//主播操作提醒
                baseCustom = gson.fromJson(jsonObject, LiveRemindMsg.class);
            } else if ("room_abnormal_out".equals(cmd)) {//房间被踢
                baseCustom = gson.fromJson(jsonObject, TeamReJoinMsg.class);
            } else if ("room_admin_out".equals(cmd)) {//被管理员踢
                baseCustom = gson.fromJson(jsonObject, TeamKickOutMsg.class);
            } else if ("chatroom_top".equals(cmd)) {//房间置顶
                // Like gift, this command is deserialized from the whole content, not from the
                // info object.
                baseCustom = gson.fromJson(content, MsgPlacement.class);
            } else if ("refresh_party".equals(cmd)) {//刷新派对
                baseCustom = gson.fromJson(jsonObject, ClubRefreshMsg.class);
            } else if ("video_joinroom_invite".equals(cmd)) {//快聊加入房间
                baseCustom = gson.fromJson(jsonObject, FastVideoInviteMsg.class);
            } else if ("endmicrophone".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, ClubCloseMicMsg.class);
            } else if ("auto_disconnect".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, ClubAutoBrokenMsg.class);
            } else if ("location_lock".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, ClubLocationLockMsg.class);
            } else if ("TOOLTIP_DOT".equals(cmd)) {//左下提示
                baseCustom = gson.fromJson(jsonObject, ToolTipsMsg.class);
            } else if ("update_notice".equals(cmd)) {//派对房公告
                baseCustom = gson.fromJson(jsonObject, ClubNoticeMsg.class);
            } else if ("club_refresh_link".equals(cmd)) {//派对房连麦刷新
                baseCustom = gson.fromJson(jsonObject, ClubRefreshLinkMsg.class);
            } else if ("CONNECT_ASK".equals(cmd)) {//派对房连麦申请
                baseCustom = gson.fromJson(jsonObject, ClubLinkApplyMsg.class);
            } else if ("DEAL_CONNECT_ASK".equals(cmd)) {//派对房连麦申请 处理结果
                baseCustom = gson.fromJson(jsonObject, ClubLinkApplyDealMsg.class);
            } else if ("update_qinmidu_level".equals(cmd)) {//更新亲密度信息
                baseCustom = gson.fromJson(jsonObject, UpdateShellMsg.class);
            } else if ("call_count_down".equals(cmd)) {
                baseCustom = gson.fromJson(jsonObject, EndCallTipsMsg.class);
            }else if("supei_audio_edition".equals(cmd)){//极速音切换
                baseCustom = gson.fromJson(jsonObject, FastNertcMatchMsg.class);
            }else if("NO_FACE_FREE_CALL".equals(cmd)){
                baseCustom = gson.fromJson(jsonObject, FaceCheckMsg.class);
            } else if ("JOIN_CONNECTION".equals(cmd) || "Living_Reconnect".equals(cmd) || "new_audit".equals(cmd)
                    || "show_luck_draw".equals(cmd) || "hidden_luck_draw".equals(cmd)) {
                // These commands carry no payload: CustomCmdMsg is built from the cmd string
                // alone, and the other info fields are ignored.
                baseCustom = new CustomCmdMsg(cmd);
            }
        } catch (Exception e) {
            // Every branch assigns baseCustom only as its last step, so any exception leaves it
            // null and parse then falls back to customAttachParser.
            e.printStackTrace();
        }
        return baseCustom;
    }

    /**
     * Deserializes a TEXT or CUSTOM_BOX info object into CommonTextMsg, choosing its type argument
     * from the text_ext field. For example, text_ext "invite_club" gives
     * CommonTextMsg<ClubInviteData>, "random_box" gives CommonTextMsg<RandomBoxData>, and any
     * other string gives CommonTextMsg<ComMsgExtData>.
     */
    public static CommonTextMsg parseWithTEXT(JsonObject jsonObject) {
        String type = null;
        try {
            // When text_ext is absent, get returns null and the call throws; a non-primitive value
            // also throws. Both cases return a CommonTextMsg deserialized without a type argument.
            type = jsonObject.get("text_ext").getAsString();
        } catch (Exception e) {
            return gson.fromJson(jsonObject, CommonTextMsg.class);
        }

        // The empty anonymous subclass body lets TypeToken capture the full generic type, which a
        // plain class literal would lose to erasure.
        Type rType = new TypeToken<CommonTextMsg<ComMsgExtData>>() {
        }.getType();
        if ("invite_club".equals(type)) {
            rType = new TypeToken<CommonTextMsg<ClubInviteData>>() {
            }.getType();
        } else if ("random_box".equals(type)) {
            rType = new TypeToken<CommonTextMsg<RandomBoxData>>() {
            }.getType();
        }
        // Exceptions here are not caught locally. When this is called from parseMsg, they reach
        // its catch and yield null.
        return gson.fromJson(jsonObject, rType);
    }

    /**
     * Called with the custom message content; it tries the command-based parser first.
     */
    @Override
    public MsgAttachment parse(String content) {
        // parseMsg returns a BaseCustomMsg, which is assignable to MsgAttachment. Null means no
        // command matched or parsing failed.
        MsgAttachment attachment = parseMsg(content);
        if (attachment == null) {
            // Unmatched or unparsable content is handed unchanged to CustomAttachParser, and its
            // result is returned as is.
            attachment = customAttachParser.parse(content);
        }
        return attachment;
    }
}
