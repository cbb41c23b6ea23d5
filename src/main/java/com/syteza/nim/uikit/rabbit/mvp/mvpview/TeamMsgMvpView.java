/*
 * Callbacks for a team chat screen. They cover loading and joining the chat room, the request and
 * delivery steps of sending a message, and rejection with a code and the failed message. Hint
 * dialogs, locally shown messages and dice results are reported separately. None of its callers
 * appear here, so the order of the calls is set by the presenter that uses it.
 */
package com.syteza.nim.uikit.rabbit.mvp.mvpview;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.msg.SendMsgInfo;

import lib.common.core.ui.mvp.base.BaseLoadingView;
import common.data.app.model.entity.v2.MsgHintInfo;

public interface TeamMsgMvpView extends BaseLoadingView {
    void requestRoomInfoSuccess(ChatRequest chatRequest);

    void joinImRoomSuccess();

    void joinImRoomTimeOut(boolean error);

    void sendMsgRequestSuccess(IMMessage message);

    void sendMsgRequestFail();

    void sendMsgSuccess();

    void sendMsgFaild();

    void sendFailWithBlackList(int code, IMMessage message);

    void showChatHintDialog(SendMsgInfo message);

    void sendMsgHint(MsgHintInfo hintInfo);

    void showAsLocalMsg(IMMessage message);

    void sendDiceMsgSuccess();

    void sendDiceMsgFail();

}
