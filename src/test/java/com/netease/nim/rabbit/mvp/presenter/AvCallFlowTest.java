package com.netease.nim.rabbit.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.cyrovan.chatll.TestSession;
import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.rabbit.mvp.AvCallEndMvpView;
import com.netease.nim.rabbit.mvp.AvCallNimMvpView;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.data.net.model.entity.CallEndInfo;
import app.modellib.data.model.entity.CallUserInfo;
import server.BackendServer;

/**
 * A call invite from the IM stand-in, answered and hung up through AvCallNimPresenter, then the
 * end-of-call result from the backend stand-in through AvCallEndPresenter.
 */
@RunWith(RobolectricTestRunner.class)
public class AvCallFlowTest {

    /** 通话界面：记下收到的回调 */
    static class CallScreen implements AvCallNimMvpView, AvCallEndMvpView {
        final AvCallConfig config = new AvCallConfig();
        final List<String> events = new ArrayList<>();
        CallEndInfo endInfo;
        String tip;

        public AvCallConfig getCallConfig() { return config; }
        public void startCallSuccess(AVChatData data) { events.add("started"); }
        public void startCallFailed(String msg) { events.add("startFailed"); }
        public void acceptSuccess() { events.add("accepted"); }
        public void acceptInviteFailed(String msg) { events.add("acceptFailed"); }
        public void agreeCall() { events.add("agree"); }
        public void callTimeout() { events.add("timeout"); }
        public void closeSessions(int code) { events.add("close" + code); }
        public void setOtherHangUp(boolean otherHangUp) { events.add("otherHangUp"); }
        public void onUserJoin(String account) { events.add("join:" + account); }
        public void onCallEstablished() { config.isCallEstablish = true; events.add("established"); }
        public void onNewNotification(BaseCustomMsg msg) { }
        public void peerVideoOn() { }
        public void peerVideoOff() { }
        public void showTipForNoFace() { }
        public void sendTipToMan() { }
        public void onTipMsg(String msg) { tip = msg; }
        public void getEndDataSuccess(CallEndInfo data) { endInfo = data; }
    }

    CallScreen screen;

    @Before
    public void setUp() throws Exception {
        screen = new CallScreen();
        screen.config.mUserInfo = TestSession.signIn("10002", "pass2");
    }

    @Test
    public void inviteAnsweredThenHungUpShowsServerCost() throws Exception {
        final AvCallNimPresenter<CallScreen> presenter = new AvCallNimPresenter<>(screen);
        // 来电：填好配置，登记通话监听并接听
        Observer<AVChatData> incoming = new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                screen.config.chatId = data.getChatId();
                screen.config.isIncomingCall = true;
                screen.config.otherUserInfo = new CallUserInfo();
                screen.config.otherUserInfo.userid = data.getAccount();
                presenter.registerNetCallObserver(true, false);
                presenter.acceptInvite(data.getChatType(), data.getChatId());
            }
        };
        AVChatManager.getInstance().observeIncomingCall(incoming, true);
        AVChatData call = AVChatManager.getInstance().receiveCall("10001", AVChatType.AUDIO);
        AVChatManager.getInstance().observeIncomingCall(incoming, false);
        assertEquals(call.getChatId(), AVChatManager.getInstance().getCurrentChatId());

        // 别的通话的应答被忽略；对方挂断本通话
        AVChatManager.getInstance().peerAck(call.getChatId() + 1, AVChatEventType.CALLEE_ACK_REJECT);
        AVChatManager.getInstance().peerHangUp(call.getChatId());
        assertEquals("[accepted, join:10001, established, otherHangUp, close2]", screen.events.toString());
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
        presenter.registerNetCallObserver(false, false);
        presenter.detachView();

        AvCallEndPresenter end = new AvCallEndPresenter(screen);
        end.getEndData(String.valueOf(call.getChatId()), "10001", "10002", "75", "success");
        for (int i = 0; i < 500 && screen.endInfo == null && screen.tip == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // 75 秒按 2 分钟计，对方 50 金币/分钟
        assertEquals("01:15", screen.endInfo.durationText);
        assertEquals(100, screen.endInfo.cost);
        // 余额 5 金币不够，扣到 0
        assertEquals(0, BackendServer.wallets.get("10002").get("balance").getAsInt());
    }
}
