/*
 * Checks that picking barrage and then normal again resets the team message type, so the next text
 * goes out through IM for free. The test opens TeamMessageActivity the same way the team chat
 * tests do and waits for the room's tip message. It then records the wallet of TestSession.USER in
 * BackendServer, toggles the two modes, sends text, waits for it to show as team1's recent
 * contact, and compares the balance.
 */
package com.syteza.nim.uikit.business.session;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.syteza.nim.uikit.business.session.activity.TeamMessageActivity;
import com.syteza.nim.uikit.business.session.fragment.NewTeamMessageFragment;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import cn.cyrovan.chatll.TestSession;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 群聊消息类型：选过弹幕再选回普通，下一条文字按普通消息经 IM 发出，不扣金币
 */
@RunWith(RobolectricTestRunner.class)
public class TeamMsgTypeTest {

    // 群聊界面有延时任务：每轮让主线程时钟走 100 毫秒
    private static void await(Callable<Boolean> c) throws Exception {
        for (int i = 0; i < 100 && !c.call(); i++) {
            // Advancing the clock, not only idling, lets delayed tasks run within each 100 ms
            // round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(c.call());
    }

    @Test
    public void backToNormalSendsPlainTextFree() throws Exception {
        // This class has no setup method, so sign-in happens at the start of the test.
        TestSession.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeamMessageActivity.start(host, "team1", SessionHelper.getTeamCustomization(), null, null, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TeamMessageActivity activity = Robolectric.buildActivity(TeamMessageActivity.class, intent).setup().get();
        final NewTeamMessageFragment fragment = activity.fragment;
        // 取到房间信息后列表里是房间的提示语
        await(() -> fragment.messageListPanel != null && !fragment.messageListPanel.items.isEmpty()
                && fragment.messageListPanel.items.get(fragment.messageListPanel.items.size() - 1).getAttachment() instanceof TipsTextMsg);
        // The balance is read before any toggling or sending, so the final equality shows the
        // whole sequence cost nothing.
        int balance = BackendServer.wallets.get(TestSession.USER).get("balance").getAsInt();

        activity.findViewById(R.id.rn_barrage).performClick();
        // Value 1 means barrage mode; the next click must set it back to 0.
        assertEquals(1, fragment.currentMsgType);
        activity.findViewById(R.id.rn_normal).performClick();
        assertEquals(0, fragment.currentMsgType);

        ((EditText) activity.findViewById(R.id.editTextMessage)).setText("大家好");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        MsgService service = NIMClient.getService(MsgService.class);
        await(() -> {
            // The recent contact may be null until the first team message arrives, so the
            // condition checks for null first.
            RecentContact recent = service.queryRecentContact("team1", SessionTypeEnum.Team);
            return recent != null && "大家好".equals(recent.getContent());
        });
        assertEquals("大家好", service.queryRecentContact("team1", SessionTypeEnum.Team).getContent());
        // Text sent through IM leaves the wallet unchanged, unlike the barrage path.
        assertEquals(balance, BackendServer.wallets.get(TestSession.USER).get("balance").getAsInt());
    }
}
