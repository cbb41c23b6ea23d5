/*
 * Holds the state of one audio or video call, read by the call screen through getCallConfig and
 * handed to the controller overlay through setCallConfig.
 */
package com.netease.nim.rabbit;

import com.dalretec.modellib.data.model.JoinInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

import app.modellib.data.model.entity.CallUserInfo;

/**
 * 一次音视频通话的配置：双方资料、通话 id、呼入/呼出、是否已接通
 */
public class AvCallConfig implements Serializable {

    // 通话 id（IM 的 chat id）
    public long chatId;
    /**
     * Stays AUDIO unless set, so a config with no type reports as an audio call.
     */
    public AVChatType callType = AVChatType.AUDIO;
    // 主叫、被叫的 userid
    public String callId;
    public String calledId;
    public boolean isIncomingCall;
    public boolean isCallEstablish;
    // 我 / 对方
    public CallUserInfo mUserInfo;
    public CallUserInfo otherUserInfo;
    public JoinInfo joinInfo;

    /** 上报用的流类型：1 音频，2 视频 */
    public String getStreamType() {
        // Any type other than VIDEO, including the default AUDIO, reports "1".
        return callType == AVChatType.VIDEO ? "2" : "1";
    }
}
