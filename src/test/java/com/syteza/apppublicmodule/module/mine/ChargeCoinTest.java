/*
 * Covers the recharge flows against BackendServer: the product list, an Alipay order that ends
 * unpaid, a WeChat pay result returning through WXPayEntryActivity, the quick-charge list, and
 * errors for a missing product or an unreachable backend. setUp signs in and clears WalletManager
 * and the WeChat api static, so each test starts without a cached account, products or api.
 * waitFor runs main-looper work while HTTP replies arrive, and fails if the condition never holds.
 * The server keys the first order of a test as order1, and tests read it back from
 * BackendServer.orders.
 */
package com.syteza.apppublicmodule.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.cyrovan.chatll.TestSession;
import com.dalretec.modellib.data.model.Product;
import com.google.gson.JsonObject;
import com.syteza.apppublicmodule.FastChargeActivity;
import com.syteza.apppublicmodule.FastChargeUtils;
import com.syteza.apppublicmodule.thirdparty.wx.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.net.api.BackendSetting;
import common.model.lib.repository.WalletManager;
import server.BackendServer;
import shared.modellib.core.data.entity.FastChargeProduct;

/**
 * 充值：商品列表、下单后交给支付 SDK（未支付）、微信回调、快速充值、缺商品时的错误
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeCoinTest {

    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
        // These statics outlive a test. Left set, they would let a later test see another test's
        // account or products instead of fetching them.
        WalletManager.account = null;
        WalletManager.products = null;
        // Cleared so the WeChat test can wait for api to become non-null as the sign that the
        // order reached the pay step.
        WXPayEntryActivity.api = null;
    }

    /** 等主线程收到结果 */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Up to 1000 rounds of idle plus a 10 ms sleep, about ten seconds. The final assert turns
        // a timeout into a failure named no answer.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", done.call());
    }

    /**
     * id and productId are both set to the argument; passing null gives the missing-id case.
     */
    static Product product(String id) {
        Product p = new Product();
        p.id = id;
        p.productId = id;
        p.title = "60金币";
        p.price = "6";
        return p;
    }

    static String toast() {
        // With String.valueOf, a missing toast compares as the text null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsStandInProductsWithPrices() throws Exception {
        final ChargeCoinActivity activity = Robolectric.buildActivity(ChargeCoinActivity.class).setup().get();
        // The backend returns three products.
        waitFor(() -> activity.mAdapter.getData().size() == 3);
        assertEquals("60金币", activity.mAdapter.getData().get(0).title);
        assertEquals("30", activity.mAdapter.getData().get(1).price);
        // The balance shown is the account's 120, and the coupon text must mention two coupons.
        assertEquals("120", activity.tvRestMoney.getText().toString());
        assertTrue(activity.tvCouponDesc.getText().toString().contains("2张"));
    }

    @Test
    public void unreachableBackendEndsInTipAndClosesLoading() throws Exception {
        // 网络断开：后端地址设到没人监听的端口
        System.setProperty(BackendSetting.PROPERTY, "http://127.0.0.1:1");
        // The property is set before the activity is built, so its first requests already go to a
        // port with no listener.
        try {
            final ChargeCoinActivity activity = Robolectric.buildActivity(ChargeCoinActivity.class).setup().get();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络连接失败，请检查网络", toast());
            // The loading dialog must close on failure too, not only on success.
            assertFalse(activity.mLoadingDialog.isShowing());
        } finally {
            // In finally, so the backend is restarted for the following tests even when an
            // assertion here fails.
            BackendServer.start(0);
        }
    }

    @Test
    public void alipayOrderGoesToPayTaskAndEndsUnpaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectChargeWayActivity.class)
                .putExtra(SelectChargeWayActivity.KEY_PRODUCT, product("p60"));
        SelectChargeWayActivity activity = Robolectric.buildActivity(SelectChargeWayActivity.class, intent).setup().get();
        activity.mAdapter.setCheckedPosition(1); // 微信、支付宝：选支付宝
        activity.btnPay.performClick();
        // The toast marks the end of the order and pay attempt.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        JsonObject order = BackendServer.orders.get("order1");
        assertEquals("alipay", order.get("paymode").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
        // The payment does not complete, so the order stays unpaid and the screen reports failure.
        assertEquals("支付失败", toast());
    }

    @Test
    public void wxPayResponseIsReported() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra(WXPayEntryActivity.KEY_PRODUCT, product("p60"));
        ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class, start).setup();
        // api is set once the order is placed, and by then order1 exists.
        waitFor(() -> WXPayEntryActivity.api != null);
        assertEquals("wxpay", BackendServer.orders.get("order1").get("paymode").getAsString());

        // 微信发回的支付结果：用户取消
        PayResp resp = new PayResp();
        resp.errCode = -2;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields into the extras that the activity reads back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx0123456789abcdef";
        Intent back = new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        // newIntent delivers the reply to the running activity through onNewIntent, the same way
        // WeChat returns to it.
        controller.newIntent(back);
        assertEquals("支付已取消", toast());
        // The activity finishes after reporting the result.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void quickChargeListsItsItems() {
        FastChargeProduct item = new FastChargeProduct();
        item.coin = "60";
        item.coinName = "金币";
        item.price = "6";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The second, empty product checks that an item with no fields still counts in the list.
        FastChargeUtils.showFastChargeListDialog(host, Arrays.asList(item, new FastChargeProduct()), "p2p");
        // The helper starts FastChargeActivity, so the intent is read back and the activity is
        // built from it.
        Intent next = shadowOf(host).getNextStartedActivity();
        FastChargeActivity activity = Robolectric.buildActivity(FastChargeActivity.class, next).setup().get();
        assertEquals(2, activity.listAdapter.getData().size());
        assertEquals("60", activity.listAdapter.getData().get(0).coin);
        // The first item is selected by default.
        assertEquals(0, activity.listAdapter.getSelectedPosition());
    }

    @Test
    public void missingProductIdOrEmptyOrderEndsInError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectChargeWayActivity.class)
                .putExtra(SelectChargeWayActivity.KEY_PRODUCT, product(null));
        SelectChargeWayActivity activity = Robolectric.buildActivity(SelectChargeWayActivity.class, intent).setup().get();
        activity.mAdapter.setCheckedPosition(1);
        activity.btnPay.performClick();
        // With a null product id, the screen finishes without placing an order.
        waitFor(activity::isFinishing);
        assertEquals("支付失败", toast());
        assertTrue(BackendServer.orders.isEmpty());

        // 微信页既没有商品也没有支付参数
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Built without extras, the activity has neither a product nor pay parameters. The toast
        // is checked without waiting, so the error is reported synchronously.
        assertEquals("参数错误", toast());
        assertTrue(wx.isFinishing());
    }
}
