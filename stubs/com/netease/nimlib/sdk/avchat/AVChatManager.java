// Stand-in for the IM SDK's audio/video call manager (a device): keeps the observers, the speaker
// and mute state, and the current chat id; no media flows here.
// Calls: call/accept/hangUp keep the one current call. Hooks standing in for the cloud:
// receiveCall(from, type) delivers an invite to the incoming-call observers (as the cloud would),
// peerAck(chatId, event) is the callee's answer to our call (agree joins the peer and
// establishes the call), peerHangUp(chatId) is the peer ending it.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;

import java.util.ArrayList;
import java.util.List;

public class AVChatManager {

    private static final AVChatManager INSTANCE = new AVChatManager();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    final List<AVChatStateObserver> stateObservers = new ArrayList<>();
    final List<Observer<AVChatCalleeAckEvent>> calleeAckObservers = new ArrayList<>();
    final List<Observer<AVChatControlEvent>> controlObservers = new ArrayList<>();
    final List<Observer<AVChatCommonEvent>> hangUpObservers = new ArrayList<>();
    /**
     * Control and online-ack observers are kept but never notified in this stub, unlike the SDK,
     * which reports a peer's control commands and another device's answer to an incoming call
     * through them.
     */
    final List<Observer<AVChatOnlineAckEvent>> onlineAckObservers = new ArrayList<>();
    final List<Observer<AVChatData>> incomingCallObservers = new ArrayList<>();
    private long currentChatId;
    private long nextChatId = 1000;
    private AVChatData current;
    private boolean localAudioMuted;
    private boolean speaker;
    private int audioDevice;

    private static <T> void register(List<T> list, T observer, boolean register) {
        list.remove(observer);
        if (register) list.add(observer);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        register(stateObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        register(calleeAckObservers, observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        register(controlObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        register(hangUpObservers, observer, register);
    }

    public void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register) {
        register(onlineAckObservers, observer, register);
    }

    public long getCurrentChatId() {
        return currentChatId;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void setSpeaker(boolean on) {
        speaker = on;
    }

    public void selectAudioDevice(int device) {
        audioDevice = device;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        register(incomingCallObservers, observer, register);
    }

    /** 发起呼叫：得到新的通话（chat id），等对方应答 */
    public void call(String account, AVChatType type, RequestCallback<AVChatData> callback) {
        if (current != null) {
            callback.onFailed(ResponseBusy);
            return;
        }
        current = new AVChatData(++nextChatId, account, type);
        currentChatId = current.getChatId();
        callback.onSuccess(current);
    }

    /** 接听来电：对方进入通话，通话建立 */
    public void accept(long chatId, RequestCallback<Void> callback) {
        if (current == null || current.getChatId() != chatId) {
            callback.onFailed(ResponseNoCall);
            return;
        }
        currentChatId = chatId;
        callback.onSuccess(null);
        establish(current.getAccount());
    }

    public void hangUp(long chatId) {
        if (current != null && current.getChatId() == chatId) {
            current = null;
            currentChatId = 0;
        }
    }

    public static final int ResponseBusy = 9103;
    public static final int ResponseNoCall = 404;

    private void establish(String peer) {
        for (AVChatStateObserver o : new ArrayList<>(stateObservers)) {
            o.onUserJoined(peer);
            o.onCallEstablished();
        }
    }

    /** 云端：来电邀请送达 */
    public AVChatData receiveCall(String from, AVChatType type) {
        AVChatData data = new AVChatData(++nextChatId, from, type);
        current = data;
        for (Observer<AVChatData> o : new ArrayList<>(incomingCallObservers)) {
            o.onEvent(data);
        }
        return data;
    }

    /** 云端：对方对我的呼叫的应答 */
    public void peerAck(long chatId, AVChatEventType event) {
        AVChatCalleeAckEvent ack = new AVChatCalleeAckEvent(chatId, current == null ? null : current.getAccount(), event);
        for (Observer<AVChatCalleeAckEvent> o : new ArrayList<>(calleeAckObservers)) {
            o.onEvent(ack);
        }
        if (event == AVChatEventType.CALLEE_ACK_AGREE && current != null && current.getChatId() == chatId) {
            establish(current.getAccount());
        }
    }

    /** 云端：对方挂断 */
    public void peerHangUp(long chatId) {
        AVChatCommonEvent event = new AVChatCommonEvent(chatId, current == null ? null : current.getAccount(), null);
        hangUp(chatId);
        for (Observer<AVChatCommonEvent> o : new ArrayList<>(hangUpObservers)) {
            o.onEvent(event);
        }
    }
}
