/*
 * Int codes for the type key. CustomAttachParser dispatches only Guess and Sticker, so every other
 * code becomes a DefaultCustomAttachment.
 */
package com.syteza.nim.uikit.rabbit.custommsg.fromnimdemo;

public interface CustomAttachmentType {
    /**
     * 猜拳消息
     */
    int Guess = 1;
    /**
     * 阅后即焚消息
     */
    int SnapChat = 2;
    /**
     * 贴图消息
     */
    int Sticker = 3;
    /**
     * 白板的会话通知
     */
    int RTS = 4;
    /**
     * 红包消息
     */
    int RedPacket = 5;
    /**
     * 红包打开消息
     */
    int OpenedRedPacket = 6;
}
