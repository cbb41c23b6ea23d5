/*
 * Records which ringer type is current behind a lazily created, synchronized singleton.
 */
package com.netease.nim.demo.avchat;

/**
 * 通话提示音：来电铃声、对方忙、新消息等；同一时刻只响一种，stop 停下。
 * 声音由设备播放，这里记下正在响的那种
 */
public class AVChatSoundPlayer {

    public enum RingerTypeEnum {
        CONNECTING, NO_RESPONSE, PEER_BUSY, PEER_REJECT, RING, NEW_MSG
    }

    private static AVChatSoundPlayer instance;

    public RingerTypeEnum playing;

    public static synchronized AVChatSoundPlayer instance() {
        if (instance == null) {
            instance = new AVChatSoundPlayer();
        }
        return instance;
    }

    /**
     * A second play overwrites the first, so only one type is ever recorded. stop resets it to
     * null.
     */
    public synchronized void play(RingerTypeEnum type) {
        playing = type;
    }

    public synchronized void stop() {
        playing = null;
    }
}
