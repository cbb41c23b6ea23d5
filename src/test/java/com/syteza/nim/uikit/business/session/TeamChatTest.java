/*
 * Covers the team chat lobby. openTeam starts TeamMessageActivity the way routing does and waits
 * until the room's tip message is the newest list item. One test sends normal text, which goes
 * through IM and becomes the team's recent contact, then a barrage, which the server charges for
 * and the screen only shows locally, then a red packet through its dialog. The other, for a user
 * with few coins, expects a refused barrage and checks that only a kick-out notice for this lobby
 * closes the screen. await moves the main-looper clock 100 ms per round, up to 100 rounds.
 */
package com.syteza.nim.uikit.business.session;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.cyrovan.chatll.TestSession;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.syteza.nim.uikit.business.session.activity.SendRedPacketDialog;
import com.syteza.nim.uikit.business.session.activity.TeamMessageActivity;
import com.syteza.nim.uikit.business.session.fragment.NewTeamMessageFragment;
import com.syteza.nim.uikit.rabbit.custommsg.msg.RedPacketMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TeamKickOutMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 群聊（聊天大厅）：进群、发文字、发弹幕、发红包；金币不足的弹幕、被移出大厅
 */
@RunWith(RobolectricTestRunner.class)
public class TeamChatTest {

    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
        NIMClient.setAccount("me");
    }

    private static void await(Callable<Boolean> c) throws Exception {
        for (int i = 0; i < 100 && !c.call(); i++) {
            // idleFor rather than idle, so tasks the screen posts with a delay also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(c.call());
    }

    private static IMMessage last(List<IMMessage> items) {
        // Throws on an empty list; openTeam's condition checks for emptiness before calling it.
        return items.get(items.size() - 1);
    }

    // 与路由 sendgroupmsg 打开群聊的方式相同；取到房间信息并进群后列表里是房间的提示语
    private static TeamMessageActivity openTeam() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeamMessageActivity.start(host, "team1", SessionHelper.getTeamCustomization(), null, null, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TeamMessageActivity activity = Robolectric.buildActivity(TeamMessageActivity.class, intent).setup().get();
        final NewTeamMessageFragment fragment = activity.fragment;
        // messageListPanel is checked for null first because the fragment may not have built it
        // yet.
        await(() -> fragment.messageListPanel != null && !fragment.messageListPanel.items.isEmpty()
                && last(fragment.messageListPanel.items).getAttachment() instanceof TipsTextMsg);
        return activity;
    }

    @Test
    public void sendsTextBarrageAndRedPacket() throws Exception {
        TeamMessageActivity activity = openTeam();
        final NewTeamMessageFragment fragment = activity.fragment;
        // n counts the items present once the tip is shown, so later checks are relative: n + 1
        // after the text, n + 2 after the barrage, n + 3 after the red packet.
        final int n = fragment.messageListPanel.items.size();
        assertEquals("欢迎来到嗨聊大厅，文明聊天哦", ((TipsTextMsg) last(fragment.messageListPanel.items).getAttachment()).msg);

        // 普通消息：服务端检查通过后经 IM 发到群里
        EditText input = activity.findViewById(R.id.editTextMessage);
        input.setText("大家好");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        await(() -> fragment.messageListPanel.items.size() == n + 1);
        assertEquals("大家好", last(fragment.messageListPanel.items).getContent());
        RecentContact recent = NIMClient.getService(MsgService.class).queryRecentContact("team1", SessionTypeEnum.Team);
        assertEquals("大家好", recent.getContent());
        assertEquals("", input.getText().toString());

        // 弹幕：服务端扣 10 金币并下发，本地只显示，不经 IM 发出
        activity.findViewById(R.id.rn_barrage).performClick();
        // The barrage toggle switches currentMsgType to 1 before any text is sent.
        assertEquals(1, fragment.currentMsgType);
        input.setText("来点弹幕");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        await(() -> fragment.messageListPanel.items.size() == n + 2);
        assertEquals("来点弹幕", last(fragment.messageListPanel.items).getContent());
        // The team's recent contact still shows the earlier text, showing the barrage did not go
        // out through IM.
        assertEquals("大家好", NIMClient.getService(MsgService.class).queryRecentContact("team1", SessionTypeEnum.Team).getContent());
        // The barrage cost 10 coins, leaving 110.
        assertEquals(110, BackendServer.wallets.get("10001").get("balance").getAsInt());

        // 红包：金币数与个数经弹窗发到服务端，发出的红包显示在列表里
        activity.findViewById(R.id.buttonRedPackage).performClick();
        // Idling commits the dialog; the loop then picks it out, since the host's fragment list
        // also holds other fragments.
        shadowOf(Looper.getMainLooper()).idle();
        SendRedPacketDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SendRedPacketDialog) dialog = (SendRedPacketDialog) f;
        }
        dialog.et_gold.setText("30");
        dialog.et_num.setText("3");
        dialog.content_layout.findViewById(R.id.btn_send).performClick();
        await(() -> fragment.messageListPanel.items.size() == n + 3);
        RedPacketMsg packet = (RedPacketMsg) last(fragment.messageListPanel.items).getAttachment();
        assertEquals("30", packet.money);
        // The 30-coin packet takes the balance from 110 to 80.
        assertEquals(80, BackendServer.wallets.get("10001").get("balance").getAsInt());
    }

    @Test
    public void barrageWithoutCoinsRefusedAndKickOutCloses() throws Exception {
        // User 10002 starts with 5 coins, less than the 10 a barrage costs.
        TestSession.signIn("10002", "pass2"); // 余额 5 金币
        TeamMessageActivity activity = openTeam();
        final NewTeamMessageFragment fragment = activity.fragment;
        final int n = fragment.messageListPanel.items.size();

        // 金币不够一条弹幕（10 金币）：服务端拒绝，不显示、不扣钱
        activity.findViewById(R.id.rn_barrage).performClick();
        ((EditText) activity.findViewById(R.id.editTextMessage)).setText("来点弹幕");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        // The refusal comes back from the server asynchronously, so the test waits for the toast
        // text rather than checking at once.
        await(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(n, fragment.messageListPanel.items.size());
        assertEquals(5, BackendServer.wallets.get("10002").get("balance").getAsInt());

        // 别的大厅的移出通知不管；本大厅的移出通知提示后关闭界面
        TeamKickOutMsg other = new TeamKickOutMsg();
        // This notice arrives in the team1 session but names team2; msgroomid, not the session id,
        // decides whether the screen closes.
        other.msgroomid = "team2";
        MsgServiceImpl.receiveMessage("admin", MessageBuilder.createCustomMessage("team1", SessionTypeEnum.Team, other));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        TeamKickOutMsg kick = new TeamKickOutMsg();
        kick.msgroomid = "team1";
        kick.msg = "你已被移出大厅";
        MsgServiceImpl.receiveMessage("admin", MessageBuilder.createCustomMessage("team1", SessionTypeEnum.Team, kick));
        shadowOf(Looper.getMainLooper()).idle();
        // The matching notice finishes the screen and toasts its own text, and the unchanged item
        // count shows kick-out notices are not added to the list.
        assertTrue(activity.isFinishing());
        assertEquals("你已被移出大厅", ShadowToast.getTextOfLatestToast());
        assertEquals(n, fragment.messageListPanel.items.size());
    }
}
