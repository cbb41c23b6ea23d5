/*
 * Feeds raw JSON as custom attachments through MsgServiceImpl.receiveMessage and reads back what
 * the registered parser made of it. receive registers an observer, delivers a single message from
 * "bob", removes the observer, and returns the one message that reached it. The tests expect gift
 * and tips JSON to come back as their message classes, an unknown cmd or type to fall back to
 * DefaultCustomAttachment, and text that is not JSON to leave no attachment at all.
 */
package com.syteza.nim.uikit.rabbit.custommsg;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syteza.nim.uikit.rabbit.custommsg.fromnimdemo.DefaultCustomAttachment;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Incoming custom messages go through the parser the App registers.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMsgParserTest {

    /**
     * Shared by all receive calls and cleared at the start of each, so it only ever holds the
     * latest delivery.
     */
    private final List<IMMessage> received = new ArrayList<>();

    private IMMessage receive(final String json) {
        received.clear();
        Observer<List<IMMessage>> observer = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                received.addAll(messages);
            }
        };
        // Registered for this one delivery and removed right after, so observers don't pile up
        // across calls; the size check just after relies on the message arriving during
        // receiveMessage.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        MsgAttachment wire = new MsgAttachment() {
            @Override
            public String toJson(boolean send) {
                return json;
            }
        };
        MsgServiceImpl.receiveMessage("bob", MessageBuilder.createCustomMessage("bob", SessionTypeEnum.P2P, wire));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        assertEquals(1, received.size());
        return received.get(0);
    }

    @Test
    public void giftAndTipsArriveAsTheirMsgClasses() {
        NIMClient.setAccount("me");
        IMMessage gift = receive("{\"type\":100,\"multi_amount\":3,\"info\":{\"cmd\":\"gift\",\"number\":2,"
                + "\"gift\":{\"id\":\"g1\",\"name\":\"rose\",\"price\":10}}}");
        GiftChatMsg giftMsg = (GiftChatMsg) gift.getAttachment();
        assertEquals("gift", giftMsg.cmd);
        // multi_amount sits at the top level of the JSON, outside info, and is still read into the
        // gift message.
        assertEquals(3, giftMsg.multi_amount);
        assertEquals("rose", giftMsg.info.gift.name);
        assertEquals(2, giftMsg.info.number);

        TipsTextMsg tips = new TipsTextMsg();
        tips.msg = "hello";
        // 发出的格式 {"type":100,"info":{...}} 收到后还原
        IMMessage tip = receive(tips.toJson(true));
        assertEquals("hello", ((TipsTextMsg) tip.getAttachment()).msg);
    }

    @Test
    public void unknownCmdFallsBackToDefaultAttachment() {
        // parseMsg gives null for an unknown cmd, which is why the receive path needs a fallback
        // attachment.
        assertNull(CustomMsgParser.parseMsg("{\"type\":100,\"info\":{\"cmd\":\"no_such_cmd\"}}"));
        DefaultCustomAttachment unknown = (DefaultCustomAttachment) receive("{\"type\":7,\"data\":{\"a\":1}}").getAttachment();
        // The JSON's type 7 is not kept: the fallback reports type 0 and holds the data object as
        // its content string.
        assertEquals(0, unknown.getType());
        assertEquals("{\"a\":1}", unknown.getContent());
        // 没有 data：内容为空，仍是默认附件
        assertTrue(receive("{\"type\":100,\"info\":{\"cmd\":\"no_such_cmd\"}}").getAttachment() instanceof DefaultCustomAttachment);
        // 不是 JSON：两个解析器都放弃
        assertNull(receive("not json").getAttachment());
    }
}
