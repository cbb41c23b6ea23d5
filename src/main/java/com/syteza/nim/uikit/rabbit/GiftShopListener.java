/*
 * Callbacks a gift popup uses on dismissal and on sending, plus a spend value.
 */
package com.syteza.nim.uikit.rabbit;

import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

/**
 * 描述: 查看礼物弹窗的监听
 */
public interface GiftShopListener {
    void onGiftDismiss(GiftChatMsg msg);

    void onSendGiftMsg(GiftChatMsg msg);


    int  getSpend();

}
