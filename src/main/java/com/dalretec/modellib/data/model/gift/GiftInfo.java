/*
 * Payload of a gift message: the gift, who sent and received it, how many, and optional prize or
 * reward data. It has both sender/receiver and fromUser/toUser pairs plus plain id fields, so any
 * of them may be null for a given message.
 */
package com.dalretec.modellib.data.model.gift;

import com.dalretec.modellib.data.model.MsgUserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物消息的内容
 */
public class GiftInfo implements Serializable {
    public GiftInMsg gift;
    public MsgUserInfo sender;
    public MsgUserInfo receiver;
    public MsgUserInfo fromUser;
    public MsgUserInfo toUser;
    public int number;
    public List<String> receivers;
    public String extra;
    public String scene;
    public String forward;
    public String from;
    public List<String> to;
    public String fromUserid;
    // 中奖信息，有才播中奖动画
    public Object prize;
    public MsgUserInfo userInfo;
    public GiftReward reward;
}
