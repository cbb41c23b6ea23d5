// Stand-in for the RTC SDK (NERtc engine, a device): keeps the speakerphone state; no audio here.
package com.netease.lava.nertc.sdk;

public class NERtcEx {

    private static final NERtcEx INSTANCE = new NERtcEx();

    public static NERtcEx getInstance() {
        return INSTANCE;
    }

    private boolean speakerphoneOn;

    public boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    public int setSpeakerphoneOn(boolean enable) {
        speakerphoneOn = enable;
        return 0;
    }
}
