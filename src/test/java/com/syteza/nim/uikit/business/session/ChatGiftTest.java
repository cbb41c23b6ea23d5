/*
 * Opens a one-to-one chat with 10002 and checks its gift and call buttons and the playing of
 * received gifts. openChat starts the session through SessionHelper, builds P2PMessageActivity
 * from the started intent, and waits until the fragment has its chat request, the peer info and a
 * balance of 120. sendGift drives the gift list dialog and then the confirm dialog, and
 * receiveGift injects a gift message as raw JSON. step advances the main looper one task at a
 * time. The svga test runs its own loopback HTTP server and counts requests to show that the
 * effect file is cached.
 */
package com.syteza.nim.uikit.business.session;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalretec.modellib.data.model.gift.Gift;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.syteza.nim.uikit.business.session.activity.P2PMessageActivity;
import com.syteza.nim.uikit.business.session.fragment.MessageFragment;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;
import com.syteza.apppublicmodule.anim.gift.EffectGiftAnimView;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import app.chat.main.call.AvCallActivity;
import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.TestSession;
import common.model.lib.repository.WalletManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 单聊的礼物与通话按钮：礼物列表来自后台，选中的礼物经送礼对话框发出；收到带 svga 的礼物走特效动画
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {

    /**
     * Set by openChat before every test.
     */
    P2PMessageActivity activity;
    MessageFragment fragment;

    @Before
    public void openChat() throws Exception {
        TestSession.signIn();
        SessionHelper.startP2PSession(RuntimeEnvironment.getApplication(), "10002");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        fragment = activity.fragment;
        // Waiting for a balance of 120 makes sure the wallet has loaded before the gift tests
        // compare against it.
        TestSession.await(() -> fragment.mChatRequest != null && fragment.mUserInfo != null
                && WalletManager.getAccount().balance == 120);
    }

    /** 点礼物，选第 index 个，在送礼对话框里点赠送 */
    private void sendGift(int index) throws Exception {
        fragment.btnSendGift.performClick();
        // The gift list comes from the backend, so the dialog shows only after the reply arrives;
        // it must be showing, not merely created.
        TestSession.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Checks the list order that the index argument relies on: item 2 is the gift priced above
        // the balance.
        assertEquals("跑车", ((Gift) shadowOf(list).getAdapter().getItem(2)).name);
        shadowOf(list).clickOnItem(index);
        // Idling lets the item click open the confirm dialog, which then becomes the latest
        // AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void giftButtonSendsTheChosenBackendGift() throws Exception {
        // Gift 0 costs 10, so the balance drops from 120 to 110.
        sendGift(0);
        GiftChatMsg sent = (GiftChatMsg) fragment.messageListPanel.items.get(0).getAttachment();
        assertEquals("玫瑰", sent.info.gift.name);
        assertEquals(110, WalletManager.getAccount().balance);
        // A successful send shows the combo button.
        assertEquals(View.VISIBLE, fragment.btn_combo.getVisibility());

        // 价格高过余额：弹充值，不送
        ShadowDialog.reset();
        // The reset above drops earlier dialogs, so the latest dialog after this send is the
        // recharge prompt.
        sendGift(2);
        // Still one message: the gift priced above the balance was not sent.
        assertEquals(1, fragment.messageListPanel.items.size());
        assertEquals(activity.getString(R.string.gold_not_enough),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_207_content)).getText().toString());
    }

    /** 收到阿杰送来的礼物，特效地址是 anim */
    private static void receiveGift(String name, String anim) {
        // type 100 with cmd gift, from 10002 to 10001, with gift id g3 carrying the given name and
        // anim URL.
        final String json = "{\"type\":100,\"info\":{\"cmd\":\"gift\",\"number\":1,\"prize\":{},"
                + "\"fromUser\":{\"userid\":\"10002\",\"nickname\":\"阿杰\"},\"toUser\":{\"userid\":\"10001\",\"nickname\":\"小鹿\"},"
                + "\"sender\":{\"userid\":\"10002\"},\"receiver\":{\"userid\":\"10001\"},"
                + "\"gift\":{\"id\":\"g3\",\"name\":\"" + name + "\",\"anim\":\"" + anim + "\"}}}";
        // An anonymous MsgAttachment returns the prepared JSON from toJson.
        MsgServiceImpl.receiveMessage("10002", MessageBuilder.createCustomMessage("10002", SessionTypeEnum.P2P, new MsgAttachment() {
            @Override
            public String toJson(boolean send) {
                return json;
            }
        }));
    }

    /** 主线程一次只跑一条到期的消息，直到 done 成立：特效的开始和结束在同一轮 idle 里 */
    private static void step(Callable<Boolean> done) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Up to 1000 rounds. A round runs one queued task, or sleeps 5 ms when none is due so that
        // the download thread can post its reply.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            if (main.isIdle()) Thread.sleep(5);
            else main.runOneTask();
        }
        // Fails when the condition never held.
        assertTrue(done.call());
    }

    @Test
    public void receivedSvgaGiftsPlayFromTheDownloadedFile() throws Exception {
        // Runs a second of pending startup work first, so it does not mix with the stepping below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 测试自己的小服务器：只有 car 的特效文件取得到
        final AtomicInteger requests = new AtomicInteger();
        // The nanoTime suffix gives a fresh file name, so a file cached by an earlier run cannot
        // answer without a request.
        final String car = "car" + System.nanoTime() + ".svga";
        // Binds to loopback on port 0 so the system picks a free port, which getAddress reads back
        // below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/gift/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "svga".getBytes("UTF-8");
            // Only paths ending in the car file get 200; anything else, here the rose file, gets
            // 404 with the same body.
            boolean found = exchange.getRequestURI().getPath().endsWith("/" + car);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/gift/";
            // The two car gifts use the same URL and play one after the other; the third gift's
            // URL is rejected by the server.
            receiveGift("跑车", base + car);
            receiveGift("跑车", base + car);
            receiveGift("玫瑰", base + "rose" + System.nanoTime() + ".svga");
            EffectGiftAnimView effect = fragment.globalAnimView.effectGiftAnimView;

            step(() -> effect.svgaImg.getVisibility() == View.VISIBLE);
            assertTrue(effect.svgaImg.isAnimating());
            assertEquals("阿杰", effect.tvNickName.getText().toString());
            assertEquals("送给小鹿一个跑车", effect.tvDesc.getText().toString());
            // One request so far, made for the first car effect.
            assertEquals(1, requests.get());

            // 播完轮到第二个：同一地址，从缓存的文件播放
            step(() -> effect.giftInfos.size() == 2 && effect.svgaImg.getVisibility() == View.VISIBLE);
            assertTrue(effect.svgaImg.isAnimating());
            assertEquals(1, requests.get());

            // 取不到的地址落回普通横幅
            step(() -> effect.normalGiftAnimView.model != null);
            // The rose download is the second request and gets 404.
            assertEquals(2, requests.get());
            // After the failed download the svga view stays hidden, and the normal banner shows
            // the gift instead.
            assertEquals(View.GONE, effect.svgaImg.getVisibility());
            assertEquals("送给小鹿 玫瑰", effect.normalGiftAnimView.tvDesc.getText().toString());
        } finally {
            // Delay 0 stops the server at once, including when an assertion failed.
            server.stop(0);
        }
    }

    @Test
    public void callButtonsCallThePeer() {
        // The video button starts AvCallActivity with the peer id and the VIDEO call type as
        // extras.
        fragment.btnVideoCall.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(AvCallActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("10002", video.getStringExtra(AvCallActivity.EXTRA_USER_ID));
        assertEquals(AVChatType.VIDEO, video.getSerializableExtra(AvCallActivity.EXTRA_CALL_TYPE));
        // The voice button starts the same screen with AUDIO.
        fragment.btnVoiceCall.performClick();
        assertEquals(AVChatType.AUDIO, shadowOf(activity).getNextStartedActivity().getSerializableExtra(AvCallActivity.EXTRA_CALL_TYPE));
    }
}
