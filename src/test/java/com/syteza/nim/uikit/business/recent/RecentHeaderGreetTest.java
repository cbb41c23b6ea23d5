/*
 * Robolectric tests of the message tab's header and its greeting handling. Greeting messages
 * received through MsgServiceImpl must not show as chat rows. Instead a greeting summary sits
 * first in the header, above the server's group entry, and clicking it opens GreetChatActivity
 * listing the greeting texts. The create-party button opens ClubCreateActivity. A second test
 * checks that once the user replies to a greeting, the contact leaves NimHelloRecentCache and
 * comes first in the chat list.
 */
package com.syteza.nim.uikit.business.recent;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.cyrovan.chatll.TestSession;
import cn.cyrovan.chatll.module.MainActivity;
import cn.cyrovan.chatll.module.club.activity.ClubCreateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 消息页头部：服务端的分组入口与打招呼汇总；汇总打开打招呼会话页，行里是打招呼的话；创建派对
 */
@RunWith(RobolectricTestRunner.class)
public class RecentHeaderGreetTest {

    /**
     * Receives a CommonTextMsg flagged ExtType.GREET, the attachment NimHelloRecentCache moves out
     * of the chat list.
     */
    private static void greet(String from, String text) {
        CommonTextMsg hello = new CommonTextMsg();
        hello.text_ext = CommonTextMsg.ExtType.GREET;
        hello.msg = text;
        MsgServiceImpl.receiveMessage(from, MessageBuilder.createCustomMessage(from, SessionTypeEnum.P2P, hello));
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Lays the list out by hand so its rows exist as children before their text is read; only
        // rows that fit in 1080x1920 are returned.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void headerShowsGreetingSummaryThatOpensGreetings() throws Exception {
        TestSession.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        greet("20001", "你好呀");
        greet("20002", "一起聊聊吗");
        main.findViewById(cn.cyrovan.chatll.R.id.tab_msg).performClick();
        final RecentContactsFragment fragment = main.getRecentContactsFragment();
        // Two header items are expected: the greeting summary and one server group entry.
        TestSession.await(() -> fragment.headView.headAdapter.getData().size() == 2);

        // 汇总在服务端的分组入口之上；打招呼的会话不在列表里
        RecyclerView header = fragment.headView.rv_header;
        List<String> names = texts(header, R.id.tv_head_name);
        assertEquals(main.getString(R.string.recent_head_hello), names.get(0));
        assertEquals("嗨聊大厅", names.get(1));
        for (RecentContact r : fragment.getRecentContactItem()) {
            // Both greeting senders have ids starting with 2000, so no chat row may carry that
            // prefix.
            assertFalse(r.getContactId().startsWith("2000"));
        }

        // 创建派对
        main.findViewById(R.id.tv_create_club).performClick();
        assertEquals(ClubCreateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Child 0 is the greeting summary, as checked above.
        header.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GreetChatActivity.class.getName(), intent.getComponent().getClassName());
        // Starts the greeting screen with the exact intent the click produced, so its extras are
        // used as they would be in the app.
        GreetChatActivity greetings = Robolectric.buildActivity(GreetChatActivity.class, intent).setup().get();
        List<String> rows = texts(greetings.recyclerView, R.id.tv_message);
        // Checks with contains rather than a fixed order of the two greetings; the rows are
        // printed if it fails.
        assertTrue(rows.toString(), rows.contains("你好呀") && rows.contains("一起聊聊吗"));
    }

    private static boolean greeted(String account) {
        // Looks the account up in the shared static cache that the app fills when recent contacts
        // load.
        for (RecentContact r : NimHelloRecentCache.helloContacts) {
            if (r.getContactId().equals(account)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void answeredGreetingMovesToTheChatList() throws Exception {
        TestSession.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        greet("20001", "你好呀");
        main.findViewById(cn.cyrovan.chatll.R.id.tab_msg).performClick();
        final RecentContactsFragment fragment = main.getRecentContactsFragment();
        // Waits until loading the tab has moved the greeting into the cache.
        TestSession.await(() -> greeted("20001"));
        assertTrue(greeted("20001"));

        // Replying makes the last message the user's own text, so the conversation no longer
        // counts as a greeting.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage("20001", SessionTypeEnum.P2P, "你好"), false);
        // Checked with no wait, so sending must update the cache and the recent list before
        // sendMessage returns.
        assertFalse(greeted("20001"));
        // The answered conversation is now the most recent one, so it comes first in the chat
        // list.
        assertEquals("20001", fragment.getRecentContactItem().get(0).getContactId());
    }
}
