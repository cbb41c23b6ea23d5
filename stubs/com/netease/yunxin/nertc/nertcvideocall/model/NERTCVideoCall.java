// Stand-in for the RTC call component (NERTCVideoCall, a device): keeps the local mute state; no call runs here.
package com.netease.yunxin.nertc.nertcvideocall.model;

public class NERTCVideoCall {

    private static final NERTCVideoCall INSTANCE = new NERTCVideoCall();

    public static NERTCVideoCall sharedInstance() {
        return INSTANCE;
    }

    private boolean localAudioMuted;

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }
}
