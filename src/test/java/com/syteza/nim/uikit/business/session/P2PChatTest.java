/*
 * Exercises the one-to-one chat screen end to end. Each test opens P2PMessageActivity from the
 * intent SessionHelper.startP2PSession fires, waits through await for the screen's asynchronous
 * setup, then feeds input through the views or incoming messages through
 * MsgServiceImpl.receiveMessage. The tests check that blank text is not sent while sent and
 * received text list in order, that a new intent moves an open screen to another user, and that a
 * received gift is both listed and played as a combo animation. await polls up to 100 rounds,
 * idling the main looper and sleeping 50 ms between checks.
 */
package com.syteza.nim.uikit.business.session;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.cyrovan.chatll.TestSession;
import org.robolectric.RuntimeEnvironment;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syteza.apppublicmodule.anim.gift.GiftComboPathView;
import com.syteza.apppublicmodule.anim.gift.GiftSimpleComboAnimView;
import com.syteza.nim.uikit.business.session.activity.P2PMessageActivity;
import com.syteza.nim.uikit.business.session.fragment.MessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 单聊：打开会话、发文字、收消息、收礼物
 */
@RunWith(RobolectricTestRunner.class)
public class P2PChatTest {

    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
        NIMClient.setAccount("me");
    }

    private static void await(Callable<Boolean> c) throws Exception {
        for (int i = 0; i < 100 && !c.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Evaluated once more after the loop so a condition that never held fails the test instead
        // of passing silently.
        assertTrue(c.call());
    }

    @Test
    public void sendTextThenReceiveShowsBothInList() throws Exception {
        SessionHelper.startP2PSession(RuntimeEnvironment.getApplication(), "10001");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        P2PMessageActivity activity = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        final MessageFragment fragment = activity.fragment;
        await(() -> fragment.mChatRequest != null);

        // 空白文字不发送
        EditText input = activity.findViewById(R.id.editTextMessage);
        // Three spaces count as blank text; the item count is checked right after the click, with
        // no wait, and must still be 0.
        input.setText("   ");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        assertEquals(0, fragment.messageListPanel.items.size());

        input.setText("你好");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        await(() -> fragment.messageListPanel.items.size() == 1);
        assertEquals("你好", fragment.messageListPanel.items.get(0).getContent());
        // Sending also creates a recent contact for 10001, which the message service can then
        // return.
        assertNotNull(NIMClient.getService(MsgService.class).queryRecentContact("10001", SessionTypeEnum.P2P));
        // The input box is emptied after a successful send.
        assertEquals("", input.getText().toString());

        // 收到的单聊消息：会话是对方
        IMMessage in = MessageBuilder.createTextMessage("10001", SessionTypeEnum.P2P, "在吗");
        // The message comes from 10001 with session 10001, so it lands in the open chat as the
        // second item, after the one already sent.
        MsgServiceImpl.receiveMessage("10001", in);
        await(() -> fragment.messageListPanel.items.size() == 2);
        assertEquals("在吗", fragment.messageListPanel.items.get(1).getContent());
    }

    @Test
    public void chatSwitchedToAnotherUserActsOnThatUser() throws Exception {
        SessionHelper.startP2PSession(RuntimeEnvironment.getApplication(), "10001");
        // The controller is kept so a second intent can be delivered to this same activity instead
        // of building a new one.
        ActivityController<P2PMessageActivity> controller = Robolectric.buildActivity(P2PMessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        final P2PMessageActivity activity = controller.get();
        // Waiting for the first user's info before switching makes sure the later match on 10002
        // comes from the new intent, not from a late first load.
        await(() -> activity.mUserInfo != null);

        // 已在最上面的会话页收到另一位用户的会话：举报、拉黑、备注都对新用户
        SessionHelper.startP2PSession(RuntimeEnvironment.getApplication(), "10002");
        // newIntent hands the running activity the intent for 10002; both mUserInfo.userid and
        // account must then point at the new user.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        await(() -> activity.mUserInfo != null && "10002".equals(activity.mUserInfo.userid));
        assertEquals("10002", activity.account);
    }

    @Test
    public void receivedGiftShowsInListAndAsComboAnimation() throws Exception {
        SessionHelper.startP2PSession(RuntimeEnvironment.getApplication(), "10001");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        P2PMessageActivity activity = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        final MessageFragment fragment = activity.fragment;
        await(() -> fragment.mChatRequest != null);
        // 进入页面 0.5 秒后才播礼物动画
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // The gift is addressed to "me", the account set in setUp, and sent by 10001, whose
        // nickname the banner must show.
        final String json = "{\"type\":100,\"info\":{\"cmd\":\"gift\",\"number\":2,\"prize\":{},"
                + "\"fromUser\":{\"userid\":\"10001\",\"nickname\":\"小鹿\"},\"toUser\":{\"userid\":\"me\",\"nickname\":\"我\"},"
                + "\"sender\":{\"userid\":\"10001\"},\"receiver\":{\"userid\":\"me\"},"
                + "\"gift\":{\"id\":\"g1\",\"name\":\"rose\",\"price\":10}}}";
        // This attachment only supplies the wire JSON, so the app's registered parser has to
        // rebuild it into a gift message on receipt.
        MsgAttachment wire = new MsgAttachment() {
            @Override
            public String toJson(boolean send) {
                return json;
            }
        };
        MsgServiceImpl.receiveMessage("10001", MessageBuilder.createCustomMessage("10001", SessionTypeEnum.P2P, wire));
        await(() -> fragment.messageListPanel.items.size() == 1);
        // An extra idle lets the animation view run work posted after the list update, so its
        // combo child exists when read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of v_combo is the combo for gift g1, and its first child is the banner
        // with the sender's nickname and the gift name text.
        GiftComboPathView combo = (GiftComboPathView) fragment.globalAnimView.v_combo.getChildAt(0);
        assertEquals("g1", combo.getModel().giftId);
        GiftSimpleComboAnimView banner = (GiftSimpleComboAnimView) combo.getChildAt(0);
        assertEquals("小鹿", banner.tvNick.getText().toString());
        assertEquals("送出 rose", banner.tvDesc.getText().toString());
    }
}
