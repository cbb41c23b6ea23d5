/*
 * Checks the greeting inbox and its one-tap reply. A say_hello custom message from 10001 is
 * received, that contact is put into NimHelloRecentCache.helloContacts, and GreetChatActivity is
 * opened through startByGreetData from a host activity. After the reply picker sends the chosen
 * phrase, the recent contact for 10001 must hold a reply_hello message with that text and no
 * unread count. await idles the main looper and sleeps about 50 ms per round, up to 100 rounds,
 * then asserts once more so a timeout fails the test.
 */
package com.syteza.nim.uikit.business.session;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.cyrovan.chatll.TestSession;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.syteza.nim.uikit.business.session.activity.GreetChatActivity;
import com.syteza.nim.uikit.impl.cache.NimHelloRecentCache;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 打招呼会话：列出收到的打招呼，一键回复选中的话
 */
@RunWith(RobolectricTestRunner.class)
public class GreetChatTest {

    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
        // Runs after TestSession.signIn, so the current account is "me" for every test in this
        // class.
        NIMClient.setAccount("me");
    }

    private static void await(Callable<Boolean> c) throws Exception {
        // The condition is checked before each idle, so one that already holds returns at once
        // without sleeping.
        for (int i = 0; i < 100 && !c.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(c.call());
    }

    @Test
    public void listsGreetingsAndRepliesToAll() throws Exception {
        // 10001 发来一条打招呼
        CommonTextMsg hello = new CommonTextMsg();
        // text_ext marks the message as a greeting; the reply is later told apart by "reply_hello"
        // in the same field.
        hello.text_ext = "say_hello";
        hello.msg = "你好";
        MsgServiceImpl.receiveMessage("10001", MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P, hello));
        MsgService service = NIMClient.getService(MsgService.class);
        // The cache is static, so it is cleared first to keep contacts from other tests out of the
        // reply count.
        NimHelloRecentCache.helloContacts.clear();
        NimHelloRecentCache.helloContacts.add(service.queryRecentContact("10001", SessionTypeEnum.P2P));

        // 消息页头部的入口从页面里打开它
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GreetChatActivity.startByGreetData(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        final GreetChatActivity activity = Robolectric.buildActivity(GreetChatActivity.class, intent).setup().get();
        // The adapter holds the one greeting contact at once, while greetList, the phrases to pick
        // from, loads later and needs the wait.
        assertEquals(1, activity.adapter.getItemCount());
        await(() -> activity.greetList.size() == 2);

        activity.findViewById(R.id.reply_btn).performClick();
        // The label counts one user because helloContacts holds a single contact.
        assertEquals("共回复1位用户", ((TextView) activity.greetView.findViewById(R.id.reply_tv)).getText().toString());
        // The phrase is read before sending so the final check compares against the wheel's
        // selection at the moment of sending.
        String chosen = activity.greetList.get(activity.wheelView.getSelectedIndex());
        activity.greetView.findViewById(R.id.send_btn).performClick();

        await(() -> {
            RecentContact r = service.queryRecentContact("10001", SessionTypeEnum.P2P);
            return r.getAttachment() instanceof CommonTextMsg
                    && "reply_hello".equals(((CommonTextMsg) r.getAttachment()).text_ext);
        });
        RecentContact r = service.queryRecentContact("10001", SessionTypeEnum.P2P);
        assertEquals(chosen, ((CommonTextMsg) r.getAttachment()).msg);
        // Replying is expected to leave the greeting's session with no unread messages.
        assertEquals(0, r.getUnreadCount());
    }
}
