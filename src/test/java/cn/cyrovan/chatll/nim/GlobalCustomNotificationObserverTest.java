/*
 * Sends four custom notifications in a row to a running MainActivity: a red packet, a VIP payment,
 * an unknown cmd and a TEXT without text_ext. The test then checks the combined result: the
 * red-packet dialog is shown with its id, and the stored VIP level is 1.
 */
package cn.cyrovan.chatll.nim;

import androidx.fragment.app.Fragment;

import cn.cyrovan.chatll.TestSession;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.data.net.api.AccountManager;
import cn.cyrovan.chatll.module.MainActivity;
import cn.cyrovan.chatll.module.login.RedPacketDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Custom notifications reach the observer the App registers and act on the app.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalCustomNotificationObserverTest {

    private static void notify(String json) {
        CustomNotification n = new CustomNotification();
        n.setContent(json);
        MsgServiceImpl.receiveCustomNotification(n);
        // Idling after each notification lets the main-thread work it triggers, such as showing a
        // dialog or saving user info, finish before the next one arrives.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void redPacketShowsItsDialogAndVipIsSaved() throws Exception {
        TestSession.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        notify("{\"info\":{\"cmd\":\"redpacket_normal\",\"redpacket_id\":\"r1\",\"nickname\":\"Bob\",\"description\":\"恭喜发财\"}}");
        notify("{\"info\":{\"cmd\":\"payment_vip\",\"vip\":1}}");
        // 解析不了的通知不做任何事
        notify("{\"info\":{\"cmd\":\"no_such_cmd\",\"vip\":2}}");
        // 没有 text_ext 的普通文字通知也不出错
        notify("{\"info\":{\"cmd\":\"TEXT\",\"msg\":\"你好\"}}");

        RedPacketDialog dialog = null;
        // Keeps the last RedPacketDialog found; if none was added, dialog stays null and the next
        // line throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedPacketDialog) dialog = (RedPacketDialog) f;
        }
        assertEquals("r1", dialog.redpacket.redpacketId);
        assertTrue(dialog.getDialog().isShowing());
        // vip stays 1: the later notification with vip 2 has an unknown cmd and must not change
        // it.
        assertEquals(1, AccountManager.getCallUserInfo().vip);
    }
}
