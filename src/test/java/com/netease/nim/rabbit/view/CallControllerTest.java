package com.netease.nim.rabbit.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.dalretec.modellib.data.model.JoinInfo;
import com.netease.nim.demo.R;
import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.rabbit.mvp.AvCallEndMvpView;
import com.netease.nim.rabbit.mvp.AvCallNimMvpView;
import com.netease.nim.rabbit.mvp.presenter.AvCallEndPresenter;
import com.netease.nim.rabbit.mvp.presenter.AvCallNimPresenter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceImpl;
import com.netease.nim.nertc.view.NertcVoiceView;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.VideoTextMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import app.data.net.model.entity.CallEndInfo;
import butterknife.internal.DebouncingOnClickListener;
import app.modellib.data.model.entity.CallUserInfo;
import server.BackendServer;

/**
 * A call invite from the IM stand-in reaches the call controller view through AvCallNimPresenter;
 * its hang-up button ends the call and AvCallEndPresenter brings the backend's result. The
 * first commit has no activity hosting the view, so the test's host plays that part.
 */
@RunWith(RobolectricTestRunner.class)
public class CallControllerTest {

    /** 通话界面：把 presenter 的回调转给控制层，挂断时结束通话并取结束信息 */
    static class CallHost implements AvCallNimMvpView, AvCallEndMvpView, BaseControllerView.ControlCallback {
        final AvCallConfig config = new AvCallConfig();
        final BaseControllerView view;
        AvCallNimPresenter<CallHost> presenter;
        CallEndInfo endInfo;
        String tip;

        CallHost(BaseControllerView view) {
            this.view = view;
            view.controlCallback = this;
        }

        public AvCallConfig getCallConfig() { return config; }
        public void startCallSuccess(AVChatData data) { }
        public void startCallFailed(String msg) { }
        public void acceptSuccess() { }
        public void acceptInviteFailed(String msg) { }
        public void agreeCall() { }
        public void callTimeout() { }
        public void closeSessions(int code) { }
        public void setOtherHangUp(boolean otherHangUp) { }
        public void onUserJoin(String account) { view.onUserJoin(account); }
        public void onCallEstablished() { config.isCallEstablish = true; view.onCallEstablished(); }
        public void onNewNotification(BaseCustomMsg msg) { view.onNewNotification(msg); }
        public void peerVideoOn() { }
        public void peerVideoOff() { }
        public void showTipForNoFace() { }
        public void sendTipToMan() { }
        public void onTipMsg(String msg) { tip = msg; }
        public void getEndDataSuccess(CallEndInfo data) { endInfo = data; }
        public void countTime() { }
        public void getDice() { }

        public void closeActivity() {
            long seconds = (SystemClock.elapsedRealtime() - ((AudioCallControllerView) view).avchatVideoTime.getBase()) / 1000;
            presenter.onHangUp(2, config.mUserInfo.userid, "success", config.chatId);
            presenter.registerNetCallObserver(false, false);
            new AvCallEndPresenter(this).getEndData(String.valueOf(config.chatId), config.otherUserInfo.userid,
                    config.mUserInfo.userid, String.valueOf(seconds), "success");
        }
    }

    @Before
    public void enableClicks() throws Exception {
        // butterknife's click debounce is a static flag re-enabled by a post to the main looper;
        // a test that ends before that post runs leaves it off for the next one
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // so is the fast-click filter's last click time, taken from the clock of an earlier test
        Field last = utils.ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    @Test
    public void inviteShowsPeerAndHangUpShowsServerCost() throws Exception {
        BackendServer.start(0);
        BackendServer.seed();
        BackendServer.loggedIn = true;
        UserServiceImpl.putUser("10001", "Lily", null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AudioCallControllerView view = new AudioCallControllerView(activity);
        activity.setContentView(view);
        final CallHost host = new CallHost(view);
        host.presenter = new AvCallNimPresenter<>(host);

        // 来电：按邀请填好通话配置交给控制层，登记通话监听并接听
        Observer<AVChatData> incoming = new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                host.config.chatId = data.getChatId();
                host.config.isIncomingCall = true;
                host.config.mUserInfo = new CallUserInfo();
                host.config.mUserInfo.userid = "10002";
                host.config.mUserInfo.pointRate = 10;
                host.config.otherUserInfo = new CallUserInfo();
                host.config.otherUserInfo.userid = data.getAccount();
                host.config.otherUserInfo.nickname =
                        NIMClient.getService(UserService.class).getUserInfo(data.getAccount()).getName();
                host.config.joinInfo = new JoinInfo();
                host.config.joinInfo.price = 50;
                view.setCallConfig(host.config);
                host.presenter.registerNetCallObserver(true, false);
                host.presenter.acceptInvite(data.getChatType(), data.getChatId());
            }
        };
        AVChatManager.getInstance().observeIncomingCall(incoming, true);
        AVChatData call = AVChatManager.getInstance().receiveCall("10001", AVChatType.AUDIO);
        AVChatManager.getInstance().observeIncomingCall(incoming, false);
        assertEquals("Lily", view.tvNickname.getText().toString());

        // 通话 75 秒：计时器的一次计时算出积分和花费（Robolectric 的窗口不可见，计时器不自己走，由测试触发）
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        view.onChronometerTick(view.avchatVideoTime);
        assertEquals("+12 积分", view.tvJifen.getText().toString());
        assertEquals(100, view.spend);

        view.findViewById(R.id.btn_endcall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
        for (int i = 0; i < 500 && host.endInfo == null && host.tip == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // 75 秒按 2 分钟计，对方 50 金币/分钟
        assertEquals(call.getChatId() + "", host.endInfo.roomId);
        assertEquals("01:15", host.endInfo.durationText);
        assertEquals(100, host.endInfo.cost);
    }

    @Test
    public void inCallTextMessagesReachTheListAndEmptyInputIsNotSent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NertcVoiceView view = new NertcVoiceView(activity);
        activity.setContentView(view);
        CallHost host = new CallHost(view);
        host.presenter = new AvCallNimPresenter<>(host);
        host.config.mUserInfo = new CallUserInfo();
        host.config.mUserInfo.userid = "10002";
        host.config.mUserInfo.nickname = "Tom";
        host.config.otherUserInfo = new CallUserInfo();
        host.config.otherUserInfo.userid = "10001";
        host.config.otherUserInfo.nickname = "Lily";
        view.setCallConfig(host.config);
        host.presenter.registerNetCallObserver(true, false);

        // 对方的文字消息经 IM 通知到达消息列表
        CustomNotification notification = new CustomNotification();
        notification.setSessionId("10001");
        notification.setContent("{\"cmd\":\"videotext\",\"info\":{\"cmd\":\"videotext\",\"from\":\"10001\",\"msg\":\"hi\"}}");
        MsgServiceImpl.receiveCustomNotification(notification);
        assertEquals(1, view.chatMsgAdapter.getItemCount());

        // 自己发的文字进列表并清空输入框；空输入不发
        view.etInput.setText("hello");
        view.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, view.chatMsgAdapter.getItemCount());
        assertEquals("hello", ((VideoTextMsg) view.chatMsgAdapter.getData().get(1)).msg);
        assertEquals("", view.etInput.getText().toString());
        host.presenter.registerNetCallObserver(false, false);
    }
}
