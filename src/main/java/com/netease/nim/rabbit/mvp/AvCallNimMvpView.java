/*
 * Callbacks the call presenter uses to drive the call screen: the outcome of starting or accepting
 * a call, timeout and close, peer joins and peer video state, custom notifications and face tips,
 * with getCallConfig supplying the shared call state.
 */
package com.netease.nim.rabbit.mvp;

import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;

import lib.common.core.ui.mvp.base.BaseView;

/**
 * 音视频通话界面
 */
public interface AvCallNimMvpView extends BaseView {

    AvCallConfig getCallConfig();

    void startCallSuccess(AVChatData data);

    void startCallFailed(String msg);

    void acceptSuccess();

    void acceptInviteFailed(String msg);

    void agreeCall();

    void callTimeout();

    void closeSessions(int code);

    void setOtherHangUp(boolean otherHangUp);

    void onUserJoin(String account);

    void onCallEstablished();

    void onNewNotification(BaseCustomMsg msg);

    void peerVideoOn();

    void peerVideoOff();

    void showTipForNoFace();

    void sendTipToMan();
}
