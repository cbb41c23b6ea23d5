/*
 * Wraps the NIM AVChatManager in a lazily created shared instance: call and accept report back
 * through AVChatControllerCallback, hang-up records its reason code, and the speaker and mute
 * toggles read the current state and set its opposite. Callback adapts the SDK's three-way
 * RequestCallback to two outcomes with a readable message.
 */
package com.netease.nim.rabbit.view;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * 通话控制：呼叫、接听、挂断、扬声器与静音，都交给 AVChatManager
 */
public class AvController {

    public interface AVChatControllerCallback<T> {
        void onSuccess(T t);

        void onFailed(int code, String errorMsg);
    }

    private static AvController instance;

    // 挂断原因（最后一次 hangUp 的 code）
    public int hangUpCode = -1;

    /**
     * Synchronized so two threads cannot each create an instance on first use.
     */
    public static synchronized AvController getInstance() {
        if (instance == null) {
            instance = new AvController();
        }
        return instance;
    }

    public void doCalling(String account, AVChatType callType, final AVChatControllerCallback<AVChatData> callback) {
        AVChatManager.getInstance().call(account, callType, new Callback<AVChatData>(callback, "呼叫失败"));
    }

    public void receive(long chatId, AVChatType callType, final AVChatControllerCallback<Void> callback) {
        AVChatManager.getInstance().accept(chatId, new Callback<Void>(callback, "接听失败"));
    }

    /**
     * The code is stored before hanging up, so anything reading hangUpCode afterwards sees this
     * call's reason.
     */
    public void hangUp(int code, long chatId) {
        hangUpCode = code;
        AVChatManager.getInstance().hangUp(chatId);
    }

    public void toggleSpeaker() {
        AVChatManager manager = AVChatManager.getInstance();
        manager.setSpeaker(!manager.speakerEnabled());
    }

    public void toggleMute() {
        AVChatManager manager = AVChatManager.getInstance();
        manager.muteLocalAudio(!manager.isLocalAudioMuted());
    }

    /** 通话界面关闭：挂断仍在进行的通话 */
    public void clear() {
        // A chat id of 0 is taken as no current call, so nothing is hung up then.
        long chatId = AVChatManager.getInstance().getCurrentChatId();
        if (chatId != 0) {
            AVChatManager.getInstance().hangUp(chatId);
        }
    }

    static class Callback<T> implements RequestCallback<T> {
        final AVChatControllerCallback<T> callback;
        final String error;

        Callback(AVChatControllerCallback<T> callback, String error) {
            this.callback = callback;
            this.error = error;
        }

        @Override
        public void onSuccess(T param) {
            if (callback != null) callback.onSuccess(param);
        }

        @Override
        public void onFailed(int code) {
            // For doCalling, failure code 408 yields the message "呼叫失败：408".
            if (callback != null) callback.onFailed(code, error + "：" + code);
        }

        @Override
        public void onException(Throwable exception) {
            // Exceptions map to code -1; a null exception message ends up as the text null in the
            // message.
            if (callback != null) callback.onFailed(-1, error + "：" + exception.getMessage());
        }
    }
}
