/*
 * A single Robolectric test that signs in and routes four mimilive links through UriRouter. For
 * each link it checks the screen that appears and the server record left behind. The guard link
 * shows an AlertDialog with the guard price. The club link sets the invite's status. The box link
 * marks the box opened and starts RandomBoxPrizeActivity. The checkout link opens
 * SelectChargeWayActivity, where paying with position 1 checked records an alipay order that stays
 * unpaid.
 */
package app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.syteza.apppublicmodule.module.mine.SelectChargeWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cyrovan.chatll.TestSession;
import cn.cyrovan.chatll.ui.activity.RandomBoxPrizeActivity;
import server.BackendServer;

/**
 * 守护、俱乐部邀请、盲盒、购买链接：登录后经路由走到各自的弹窗、页面或订单
 */
@RunWith(RobolectricTestRunner.class)
public class LinkActionsTest {

    @Test
    public void guardClubBoxAndCheckoutLinksReachTheBackend() throws Exception {
        TestSession.signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        UriRouter.route(host, "mimilive://guard?userid=10002");
        // The dialog appears only after a server round trip, so the test waits until one is shown.
        TestSession.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog guard = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("送TA 520 金币的礼物即可成为TA的守护",
                ((android.widget.TextView) guard.findViewById(android.R.id.message)).getText().toString());

        UriRouter.route(host, "mimilive://choose_club?inviteid=inv1&status=1");
        // The server record should end up with status 1, the value given in the link.
        TestSession.await(() -> "1".equals(BackendServer.clubInvites.get("inv1").get("status").getAsString()));
        assertEquals("1", BackendServer.clubInvites.get("inv1").get("status").getAsString());

        UriRouter.route(host, "mimilive://open_box?boxid=box1");
        // peek leaves the Intent queued for the getNextStartedActivity call below.
        TestSession.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent prize = shadowOf(host).getNextStartedActivity();
        assertEquals(RandomBoxPrizeActivity.class.getName(), prize.getComponent().getClassName());
        assertEquals(true, BackendServer.boxes.get("box1").get("opened").getAsBoolean());

        // 购买链接只带 productid：支付宝下单按它找到商品，SDK 回答未支付
        UriRouter.route(host, "mimilive://checkout?productid=p60&title=60%E9%87%91%E5%B8%81&price=6");
        // No wait here: the checkout link starts the payment screen in the same call.
        Intent checkout = shadowOf(host).getNextStartedActivity();
        // Built from the routed Intent so the screen receives the product extra.
        SelectChargeWayActivity pay = Robolectric.buildActivity(SelectChargeWayActivity.class, checkout).setup().get();
        pay.mAdapter.setCheckedPosition(1);
        pay.btnPay.performClick();
        // Waiting for any toast gives the payment flow time to record the order before it is read.
        TestSession.await(() -> ShadowToast.getTextOfLatestToast() != null);
        JsonObject order = BackendServer.orders.get("order1");
        assertEquals("alipay", order.get("paymode").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
