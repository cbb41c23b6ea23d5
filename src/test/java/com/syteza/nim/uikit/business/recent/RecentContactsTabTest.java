/*
 * Robolectric tests of the message tab's recent-contacts list, driven by messages passed to
 * MsgServiceImpl.receiveMessage and by users put into UserServiceImpl. They check that a
 * conversation row shows the nickname, latest text and unread count, and that a new conversation
 * appears at the top. They also check that the clear button removes a conversation whose last
 * message is the user's own, along with its history, and that the presenter sums unread counts
 * over a header's accounts. Each test signs in and sets the account to "me", then opens the tab
 * through MainActivity.
 */
package com.syteza.nim.uikit.business.recent;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.UserServiceImpl;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.cyrovan.chatll.TestSession;
import cn.cyrovan.chatll.module.MainActivity;
import lib.model.data.db.entity.RecentHeadItem;

import static org.junit.Assert.assertEquals;

/**
 * The message tab lists the stand-in's conversations and follows new messages.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentContactsTabTest {

    /**
     * Builds the custom attachment used as message content; only its msg text is set, and the row
     * shows it as the latest message.
     */
    private static TipsTextMsg tips(String text) {
        TipsTextMsg msg = new TipsTextMsg();
        msg.msg = text;
        return msg;
    }

    private static String row(RecyclerView list, int position, int id) {
        // Measures and lays out before every read so rows added since the last read exist as
        // children. position is a child index, so it matches the adapter position only while all
        // rows fit in 1080x1920.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsConversationsAndUpdatesOnNewMessage() throws Exception {
        // 消息页头部取登录用户的资料
        TestSession.signIn();
        NIMClient.setAccount("me");
        // Gives bob the display name "Bob", which his row shows; carol gets no entry, so later
        // only her contact id is checked.
        UserServiceImpl.putUser("bob", "Bob", null, null);
        MsgServiceImpl.receiveMessage("bob", MessageBuilder.createCustomMessage("bob", SessionTypeEnum.P2P, tips("hi")));
        MsgServiceImpl.receiveMessage("bob", MessageBuilder.createCustomMessage("bob", SessionTypeEnum.P2P, tips("again")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(cn.cyrovan.chatll.R.id.tab_msg).performClick();
        ShadowLooper.idleMainLooper();
        RecentContactsFragment fragment = main.getRecentContactsFragment();
        // Two messages from bob form one conversation: one item with an unread count of 2.
        assertEquals(1, fragment.getRecentContactItem().size());
        assertEquals("Bob", row(fragment.recyclerView, 0, R.id.tv_nickname));
        assertEquals("again", row(fragment.recyclerView, 0, R.id.tv_message));
        assertEquals("2", row(fragment.recyclerView, 0, R.id.unread_number_tip));

        // 新会话的消息到达，列表随之更新（最新的在前）
        MsgServiceImpl.receiveMessage("carol", MessageBuilder.createCustomMessage("carol", SessionTypeEnum.P2P, tips("yo")));
        assertEquals(2, fragment.getRecentContactItem().size());
        assertEquals("carol", fragment.getRecentContactItem().get(0).getContactId());
        // Row 0 now shows carol's message, confirming the newest conversation is first on screen
        // as well as in the items.
        assertEquals("yo", row(fragment.recyclerView, 0, R.id.tv_message));
    }

    /**
     * Same start-up as the first test: build MainActivity, switch to the message tab, and run
     * pending main-thread work so the list has loaded.
     */
    private static RecentContactsFragment openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(cn.cyrovan.chatll.R.id.tab_msg).performClick();
        ShadowLooper.idleMainLooper();
        return main.getRecentContactsFragment();
    }

    @Test
    public void clearRemovesTheHistoryOfAChatWhoseLastMessageIsMine() throws Exception {
        TestSession.signIn();
        NIMClient.setAccount("me");
        MsgServiceImpl.receiveMessage("bob", MessageBuilder.createCustomMessage("bob", SessionTypeEnum.P2P, tips("hi")));
        // The user's reply to bob makes the last message the user's own, the case clear acts on;
        // false is the SDK's resend flag.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage("bob", SessionTypeEnum.P2P, tips("hello")), false);
        RecentContactsFragment fragment = openTab();
        assertEquals(1, fragment.getRecentContactItem().size());

        fragment.tv_clear.performClick();
        ShadowLooper.idleMainLooper(); // butterknife 的防连点在主线程上复位
        assertEquals(0, fragment.getRecentContactItem().size());
        List<IMMessage> history = new ArrayList<>();
        // Asks for up to 10 older messages, in ascending order, from an anchor that was never
        // sent. history is read right after setCallback, so the callback must already have run by
        // then.
        MsgServiceImpl.instance().queryMessageListEx(MessageBuilder.createTextMessage("bob", SessionTypeEnum.P2P, "anchor"),
                QueryDirectionEnum.QUERY_OLD, 10, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable e) {
                history.addAll(result);
            }
        });
        assertEquals(0, history.size());
    }

    @Test
    public void headerUnreadAddsUpEveryAccountOfTheHeader() throws Exception {
        TestSession.signIn();
        NIMClient.setAccount("me");
        MsgServiceImpl.receiveMessage("bob", MessageBuilder.createCustomMessage("bob", SessionTypeEnum.P2P, tips("hi")));
        MsgServiceImpl.receiveMessage("carol", MessageBuilder.createCustomMessage("carol", SessionTypeEnum.P2P, tips("yo")));
        MsgServiceImpl.receiveMessage("carol", MessageBuilder.createCustomMessage("carol", SessionTypeEnum.P2P, tips("yo")));
        RecentContactsFragment fragment = openTab();
        RecentHeadItem header = new RecentHeadItem();
        header.mode = "1";
        // The header groups bob (1 unread) and carol (2 unread).
        header.accounts = Arrays.asList("bob", "carol");

        // resetHeaderUnread returns the total and also writes it into the header: 1 + 2 = 3.
        assertEquals(3, fragment.presenter.resetHeaderUnread(fragment.getRecentContactItem(), Collections.singletonList(header), fragment));
        assertEquals(3, header.unreadCount);
    }
}
