/*
 * Drives a group chat room for its view. requestRoomInfo must succeed before joinRoom runs; its
 * success hands the room data to the view and then joins the IM team. Every outgoing message first
 * goes to the server through sendMsgRequest, which chooses the view callback by message type.
 * sendMsgByNim sends through the IM SDK and reports only failures. Each callback checks mView for
 * null, so late results after the view is gone are dropped.
 */
package com.syteza.nim.uikit.rabbit.mvp.presenter;

import com.dalretec.modellib.data.model.ChatRequest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.syteza.nim.uikit.rabbit.mvp.mvpview.TeamMsgMvpView;

import app.api.NearbyApi;
import app.http.rx.BaseSingleObserver;
import app.http.rx.ResponseTransformer;
import app.model.message.SendMsgResult;
import com.dalretec.modellib.net.ApiGenerator;
import lib.common.core.ui.mvp.base.BasePresenter;

/**
 * 群聊（聊天大厅）：取房间信息后加入群；每条消息先经服务端检查（计费、弹幕、置顶、骰子），
 * 普通消息通过后再由 IM 发出
 */
public class TeamMsgPresenter extends BasePresenter<TeamMsgMvpView> {

    public TeamMsgPresenter(TeamMsgMvpView view) {
        super(view);
    }

    /**
     * 房间信息；isActive 为 true 表示自己进入（而不是被通知重新加入）
     */
    public void requestRoomInfo(final String roomId, final boolean isActive) {
        // The timestamp is in whole seconds; for example 12345 ms becomes "12345 / 1000" = 12. The
        // last argument is null.
        ApiGenerator.createService(NearbyApi.class)
                .initChatRoom(roomId, String.valueOf(System.currentTimeMillis() / 1000L), null)
                .compose(ResponseTransformer.<ChatRequest>getInstance(ChatRequest.class))
                .subscribe(new BaseSingleObserver<ChatRequest>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        // Registers the request with the presenter so it is tracked together with
                        // its other subscriptions.
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ChatRequest chatRequest) {
                        if (mView == null) return;
                        mView.requestRoomInfoSuccess(chatRequest);
                        // Joins only after the view has received the room data, so the view can
                        // use it when the join result arrives.
                        joinRoom(roomId, isActive);
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView == null) return;
                        mView.onTipMsg(msg);
                        // A failed room request is reported to the view the same way as a failed
                        // join, so the view has one retry path.
                        mView.joinImRoomTimeOut(isActive);
                    }
                });
    }

    /**
     * 加入 IM 的群；失败（含超时）时让界面提示重新加入
     */
    public void joinRoom(String roomId, final boolean isActive) {
        // The join request passes null as its second argument. The result comes back through the
        // IM SDK callback, not through RxJava, so it is not added to the tracked subscriptions.
        NIMClient.getService(TeamService.class).applyJoinTeam(roomId, null).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team team) {
                if (mView != null) mView.joinImRoomSuccess();
            }

            @Override
            public void onFailed(int code) {
                // A failure code and an exception lead to the same view call; the code is not
                // passed on.
                if (mView != null) mView.joinImRoomTimeOut(isActive);
            }

            @Override
            public void onException(Throwable exception) {
                if (mView != null) mView.joinImRoomTimeOut(isActive);
            }
        });
    }

    /**
     * type：0 普通，1 弹幕，2 置顶，3 骰子（message 为 null）；aitJson 为 @ 的成员
     */
    public void sendMsgRequest(String roomId, final int type, String aitJson, final IMMessage message) {
        // For dice the message is null, so no content is sent; the server call uses the type
        // alone.
        ApiGenerator.createService(NearbyApi.class)
                .sendRoomMessage(roomId, message != null ? message.getContent() : null,
                        String.valueOf(System.currentTimeMillis() / 1000L), type, aitJson, null)
                .compose(ResponseTransformer.<SendMsgResult>getInstance(SendMsgResult.class))
                .subscribe(new BaseSingleObserver<SendMsgResult>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(SendMsgResult result) {
                        if (mView == null) return;
                        // Dice has its own success callback and skips both the local display and
                        // sendMsgSuccess.
                        if (type == 3) {
                            mView.sendDiceMsgSuccess();
                            return;
                        }
                        // 普通消息由 IM 发出；弹幕、置顶由服务端下发，自己这里只在本地显示
                        if (type == 0) {
                            // Only type 0 goes to sendMsgRequestSuccess. Any other non-dice value,
                            // including one outside 0–3, is shown as a local message.
                            mView.sendMsgRequestSuccess(message);
                        } else {
                            mView.showAsLocalMsg(message);
                        }
                        // Called after either branch, so the view gets it for normal, barrage and
                        // pinned messages alike.
                        mView.sendMsgSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView == null) return;
                        mView.onTipMsg(msg);
                        // Dice failure reports only sendDiceMsgFail, without the two general
                        // failure calls.
                        if (type == 3) {
                            mView.sendDiceMsgFail();
                            return;
                        }
                        // Non-dice failures call both failure methods in this order, after the tip
                        // message.
                        mView.sendMsgRequestFail();
                        mView.sendMsgFaild();
                    }
                });
    }

    public void sendMsgByNim(final IMMessage message) {
        // false is passed as the second argument to sendMessage. Success and exceptions are
        // ignored; only onFailed reaches the view, with the code and the original message.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                if (mView != null) mView.sendFailWithBlackList(code, message);
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }
}
