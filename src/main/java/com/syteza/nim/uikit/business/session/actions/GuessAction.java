/*
 * Sends a custom message whose GuessAttachment holds a random value from 1 to 3.
 */
package com.syteza.nim.uikit.business.session.actions;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.syteza.nim.uikit.rabbit.custommsg.fromnimdemo.GuessAttachment;

import java.util.Random;

/**
 * 猜拳：随机出石头、剪刀或布并发送
 */
public class GuessAction extends BaseAction {

    public GuessAction() {
        super(0, R.string.input_panel_guess);
    }

    @Override
    public void onClick() {
        GuessAttachment attachment = new GuessAttachment();
        // nextInt(3) yields 0 to 2, so the value is 1, 2 or 3.
        attachment.value = new Random().nextInt(3) + 1;
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "猜拳", attachment));
    }
}
