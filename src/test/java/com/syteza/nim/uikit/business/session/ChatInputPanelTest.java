/*
 * Drives the one-to-one chat screen's input area under Robolectric. openChat signs in, starts a
 * session with user 10002 through SessionHelper, builds the P2PMessageActivity from the intent
 * that call actually fired, and waits until the fragment has its chat request. One test clicks
 * each action control and checks either the MIME type of the picker it starts or the attachment of
 * the newest list item. The other runs the common-words screen to its end and hands its result
 * back to the chat by hand.
 */
package com.syteza.nim.uikit.business.session;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syteza.nim.uikit.business.session.activity.P2PMessageActivity;
import com.syteza.nim.uikit.business.session.fragment.MessageFragment;
import com.syteza.nim.uikit.rabbit.common_words.UsefulLanguageActivity;
import com.syteza.nim.uikit.rabbit.custommsg.fromnimdemo.GuessAttachment;
import com.syteza.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.cyrovan.chatll.TestSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 单聊输入框：操作按钮（图片、视频、猜拳）与常用语
 */
@RunWith(RobolectricTestRunner.class)
public class ChatInputPanelTest {

    private static P2PMessageActivity openChat() throws Exception {
        TestSession.signIn();
        SessionHelper.startP2PSession(RuntimeEnvironment.getApplication(), "10002");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        P2PMessageActivity activity = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        // Tests click only after mChatRequest is set, so no input reaches the fragment before its
        // asynchronous setup is done.
        TestSession.await(() -> activity.fragment.mChatRequest != null);
        return activity;
    }

    private static IMMessage last(MessageFragment fragment) {
        // Throws on an empty list, so every caller first waits for at least one item.
        return fragment.messageListPanel.items.get(fragment.messageListPanel.items.size() - 1);
    }

    @Test
    public void actionControlsCallTheirActions() throws Exception {
        P2PMessageActivity activity = openChat();
        MessageFragment fragment = activity.fragment;
        ViewGroup actions = activity.findViewById(R.id.actionsLayout);
        // 常用语之后依次是图片、视频、猜拳
        assertEquals("猜拳", ((TextView) actions.getChildAt(3)).getText().toString());

        // Index 0 is the common-words button, so the picker controls start at 1; each one opens a
        // screen for result, and the intent type tells which picker it was.
        actions.getChildAt(1).performClick();
        assertEquals("image/*", shadowOf(activity).getNextStartedActivityForResult().intent.getType());
        actions.getChildAt(2).performClick();
        assertEquals("video/*", shadowOf(activity).getNextStartedActivityForResult().intent.getType());
        // Unlike the pickers, this control sends a message at once instead of opening a screen, so
        // the test waits for the list to grow and checks for a GuessAttachment.
        actions.getChildAt(3).performClick();
        TestSession.await(() -> !fragment.messageListPanel.items.isEmpty());
        assertTrue(last(fragment).getAttachment() instanceof GuessAttachment);
    }

    @Test
    public void chosenCommonWordIsSentIntoChat() throws Exception {
        P2PMessageActivity activity = openChat();
        MessageFragment fragment = activity.fragment;
        activity.findViewById(R.id.buttonUsefulLanguage).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code shows the pick will be routed back to the chat as a common word, not as
        // a picker result.
        assertEquals(UsefulLanguageActivity.REQUEST_WORD, started.requestCode);

        // 列表来自服务端（backend-data.json 里 10001 的文字打招呼）
        UsefulLanguageActivity words = Robolectric.buildActivity(UsefulLanguageActivity.class, started.intent).setup().get();
        TestSession.await(() -> words.adapter.getItemCount() == 2);
        // A measure and layout pass at 1080 by 1920 makes the RecyclerView create its row views;
        // without it getChildAt(1) would have no row to read or click.
        words.recyclerView.measure(0, 0);
        words.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals("在吗？一起聊聊天", ((TextView) words.recyclerView.getChildAt(1).findViewById(R.id.full_languge_text)).getText().toString());
        // Clicking the row is expected to set the result and finish the words screen, which the
        // next assertion checks.
        words.recyclerView.getChildAt(1).findViewById(R.id.greet_ll).performClick();
        assertTrue(words.isFinishing());

        // The two activities are built separately, so nothing passes the result between them; the
        // test forwards the words screen's result code and intent to the chat itself, using the
        // started intent to match the pending request.
        shadowOf(activity).receiveResult(started.intent, shadowOf(words).getResultCode(), shadowOf(words).getResultIntent());
        TestSession.await(() -> !fragment.messageListPanel.items.isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(words).getResultCode());
        assertEquals("在吗？一起聊聊天", ((CommonTextMsg) last(fragment).getAttachment()).msg);
    }
}
