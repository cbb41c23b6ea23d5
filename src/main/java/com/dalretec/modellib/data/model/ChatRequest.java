/*
 * Serializable conversation data loaded on entering a chat. It carries the userid, sending
 * permission, guardian, welcome text and wishes for private chat, plus the hint and red-packet
 * texts used in group chat.
 */
package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.msg.SendMsgInfo;

import app.modellib.data.model.entity.chatroom.ChatTopInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 进入聊天时的会话信息：发消息的许可、欢迎词、守护、心愿礼物、输入框提示，群聊的各项提示文案
 */
public class ChatRequest implements Serializable {
    public String userid;
    // 非空才可以发消息
    public SendMsgInfo sendMsgInfo;
    // 1: 对方已视频认证
    public int verifyType;
    public ChatRequest_Guardian guardian;
    public String welcome;
    /**
     * Several tips, each split into a list of ChatRoomUrlMsg segments.
     */
    public List<List<ChatRoomUrlMsg>> tipUrlList;
    // 第一条消息发出后插入的小贴士
    public List<ChatRoomUrlMsg> localTipUrl;
    public String inputHint;
    public List<Gift> wishGifts;
    // 群聊
    public String barrageHint;
    public String coinTip;
    public String contentTip;
    public String numTip;
    public String placementHint;
    public String tips;
    public String redpackNumDefaultDescribe;
    public String redpackNumDescribe;
    public String redpackNumDouble;
    // 进群时正在置顶的消息
    public TopMsgWrapper topMsgWrapper;

    /**
     * Nested holder for the pinned ChatTopInfo; it is Serializable so that the whole ChatRequest
     * can be serialized.
     */
    public static class TopMsgWrapper implements Serializable {
        public ChatTopInfo topMsg;
    }
}
