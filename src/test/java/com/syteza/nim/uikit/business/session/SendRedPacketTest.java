/*
 * Opens SendRedPacketDialog on a bare FragmentActivity with roomId team1 and a callback that
 * collects result intents, then fills the coin amount and packet count and presses send. The first
 * try, 10 coins for 20 packets, must be refused by the server with a toast and no callback. The
 * second, 10 coins for 5 packets, must call back once with a RedPacketInfo and leave user 10001's
 * wallet in BackendServer at 110.
 */
package com.syteza.nim.uikit.business.session;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import cn.cyrovan.chatll.TestSession;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.netease.nim.uikit.R;
import com.syteza.nim.uikit.business.session.activity.SendRedPacketDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 群聊发红包：金币数与个数经弹窗发到服务端，发出的红包交回会话
 */
@RunWith(RobolectricTestRunner.class)
public class SendRedPacketTest {

    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
    }

    private static void await(Callable<Boolean> c) throws Exception {
        for (int i = 0; i < 100 && !c.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(c.call());
    }

    @Test
    public void sendsAmountAndCountThroughDialog() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Intent> results = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", "team1");
        SendRedPacketDialog.start(activity, bundle, (code, data) -> results.add(data));
        // Idling lets the dialog's fragment transaction commit; on a bare host the dialog is then
        // the only fragment, at index 0.
        shadowOf(Looper.getMainLooper()).idle();
        SendRedPacketDialog dialog = (SendRedPacketDialog) activity.getSupportFragmentManager().getFragments().get(0);

        // 个数多于金币数：服务端拒绝，弹窗不交回结果
        dialog.et_gold.setText("10");
        dialog.et_num.setText("20");
        dialog.content_layout.findViewById(R.id.btn_send).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("每个红包至少1金币", ShadowToast.getTextOfLatestToast());
        // A refused send must not reach the callback.
        assertEquals(0, results.size());

        // The amount field keeps "10" from the first try; only the count changes, to 2 coins per
        // packet.
        dialog.et_num.setText("5");
        dialog.content_layout.findViewById(R.id.btn_send).performClick();
        await(() -> results.size() == 1);
        RedPacketInfo info = (RedPacketInfo) results.get(0).getSerializableExtra("data");
        assertEquals("10", info.redpacket.money);
        // The wallet is read straight from BackendServer for user 10001, the account whose coins
        // paid for the packet.
        assertEquals(110, BackendServer.wallets.get("10001").get("balance").getAsInt());
    }
}
