/*
 * Runs one incoming video call as the signed-in user 10001. AVChatManager.receiveCall from 10002
 * makes the app start AvCallActivity; the test picks that intent up from the application's shadow,
 * answers, advances the clock 75 s and hangs up. It then checks the end toast and the wallet that
 * BackendServer holds for 10001. The @Before step resets static click state that butterknife and
 * ClickUtil keep across tests, so the accept and end-call clicks are not swallowed.
 */
package com.netease.nim.rabbit.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.chat.main.call.AvCallActivity;
import butterknife.internal.DebouncingOnClickListener;
import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.TestSession;
import server.BackendServer;

/**
 * A call from another user (AVChat stand-in) opens the call screen as callee through the observer
 * the App registers; answering goes through acceptInvite, hanging up ends the call and shows the
 * end result from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AvCallFlowTest {

    @Before
    public void enableClicks() throws Exception {
        // butterknife's click debounce and the fast-click filter keep static state between tests
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Re-enables butterknife's static debounce flag in case an earlier test left it off; set
        // with a null receiver writes the static field.
        enabled.set(null, true);
        Field last = utils.ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Clears ClickUtil's last click time so the first click here is not taken as a fast
        // repeat.
        last.set(null, 0L);
    }

    private AvCallActivity incoming(AVChatData call) throws Exception {
        // The call screen is started from the application context, so its intent is read from the
        // application's shadow, not an activity's.
        AvCallActivity screen = Robolectric.buildActivity(AvCallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // IM 不认识 10002：昵称取自后端资料
        TestSession.await(() -> "阿杰".equals(screen.controllerView.tvNickname.getText().toString()));
        // Repeats the wait's condition, so a timed-out wait fails here with a clear message.
        assertEquals("阿杰", screen.controllerView.tvNickname.getText().toString());
        assertTrue(screen.config.isIncomingCall);
        // The screen's chatId must match the call the manager created, so accept and hang-up act
        // on this call.
        assertEquals(call.getChatId(), screen.config.chatId);
        return screen;
    }

    @Test
    public void incomingCallAnsweredThenHungUpShowsServerCost() throws Exception {
        TestSession.signIn();
        AVChatData call = AVChatManager.getInstance().receiveCall("10002", AVChatType.VIDEO);
        AvCallActivity screen = incoming(call);

        screen.btnAccept.performClick();
        // Accepting takes effect at once: the call is established, the accept button is hidden and
        // the manager's current chat is this call.
        assertTrue(screen.config.isCallEstablish);
        assertEquals(View.GONE, screen.btnAccept.getVisibility());
        assertEquals(call.getChatId(), AVChatManager.getInstance().getCurrentChatId());

        // 通话 75 秒后挂断：按 2 分钟计，对方 40 金币/分钟
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        screen.controllerView.findViewById(R.id.btn_endcall).performClick();
        assertTrue(screen.isFinishing());
        // 0 means the manager has no current call after hanging up.
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
        // 75 s shows as 01:15; 80 coins is 2 billed minutes × 40.
        String result = "通话时长 01:15，花费 80 金币";
        TestSession.await(() -> result.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(result, ShadowToast.getTextOfLatestToast());
        // Checks the balance stored for user 10001 after the call was charged.
        assertEquals(40, BackendServer.wallets.get("10001").get("balance").getAsInt());
    }
}
