/*
 * Runs two call-screen flows under Robolectric. The first signs in as 10002, follows the intents
 * started by the profile screen into AvCallActivity, and then checks three results in order: the
 * guard dialog, the points text after the peer accepts, and the toast after hang-up. Each step
 * idles the main looper or polls waitFor, so that backend replies and posted work land before the
 * assertions run. The second flow wires NertcVoiceView to an AvCallNimPresenter through VoiceHost,
 * registers the presenter's observers, feeds one notification, sends typed text, and unregisters
 * at the end. enableClicks runs before each test to reset static click guards that would otherwise
 * carry over between tests.
 */
package com.netease.nim.rabbit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.cyrovan.chatll.TestSession;
import com.netease.nim.demo.R;
import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.rabbit.mvp.AvCallNimMvpView;
import com.netease.nim.rabbit.mvp.presenter.AvCallNimPresenter;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.uinfo.UserServiceImpl;
import com.netease.nim.nertc.view.NertcVoiceView;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.VideoTextMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.chat.main.call.AvCallActivity;
import app.navigation.Navigator;
import butterknife.internal.DebouncingOnClickListener;
import cn.cyrovan.chatll.module.home.FriendDetailsActivity;
import app.modellib.data.model.entity.CallUserInfo;

/**
 * The profile's video button opens the call screen (CallLauncher -> AvCallActivity); the callee
 * accepts through the AVChat stand-in, the controller view shows the peer, and its hang-up button
 * ends the call and shows the backend's result. NertcVoiceView, which no screen hosts, gets the
 * in-call texts through a small host of the test.
 */
@RunWith(RobolectricTestRunner.class)
public class CallControllerTest {

    /** NertcVoiceView 的宿主：presenter 收到的自定义通知转给控制层 */
    static class VoiceHost implements AvCallNimMvpView {
        /**
         * The same object the presenter reads through getCallConfig. The second test fills in both
         * users on it and hands it to the view too, so presenter and view share one config.
         */
        final AvCallConfig config = new AvCallConfig();
        /**
         * Receives forwarded notifications. Every other AvCallNimMvpView callback here is empty,
         * so nothing else the presenter reports is observed.
         */
        final BaseControllerView view;

        VoiceHost(BaseControllerView view) {
            this.view = view;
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
        public void onUserJoin(String account) { }
        public void onCallEstablished() { }
        /**
         * Whatever BaseCustomMsg the presenter passes here goes straight to the view's own
         * handler.
         */
        public void onNewNotification(BaseCustomMsg msg) { view.onNewNotification(msg); }
        public void peerVideoOn() { }
        public void peerVideoOff() { }
        public void showTipForNoFace() { }
        public void sendTipToMan() { }
        public void onTipMsg(String msg) { }
    }

    @Before
    public void enableClicks() throws Exception {
        // butterknife's click debounce is a static flag re-enabled by a post to the main looper;
        // a test that ends before that post runs leaves it off for the next one
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // set(null, ...) works only because the field is static; with a null target, Field.set
        // fails for an instance field.
        enabled.set(null, true);
        // so is the fast-click filter's last click time, taken from the clock of an earlier test
        Field last = utils.ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // 0L is boxed to a Long and unboxed by Field.set into the long field. With zero, the next
        // click is compared against the start of the clock rather than against an earlier test's
        // click.
        last.set(null, 0L);
    }

    @Test
    public void profileCallShowsPeerAndHangUpShowsServerCost() throws Exception {
        // 10001 is registered with the nickname that the call screen must later show.
        TestSession.signIn("10002", "pass2");
        UserServiceImpl.putUser("10001", "小鹿", null, null);

        // 资料页的视频按钮打开通话界面，向对方发起视频通话
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigator only starts the intent on `from`. The test reads that intent back with
        // getNextStartedActivity and builds the real FriendDetailsActivity from it.
        Navigator.openFriendDetails(from, "10001");
        final FriendDetailsActivity details = Robolectric.buildActivity(FriendDetailsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // The profile data arrives from the backend asynchronously. The click waits until it is
        // present, so the button has a peer to call.
        waitFor(() -> details.friendInfo != null);
        details.btn_video_loog.performClick();
        // Runs the work posted by the click, so the AvCallActivity intent has been started before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<AvCallActivity> call = Robolectric.buildActivity(AvCallActivity.class,
                shadowOf(details).getNextStartedActivity()).setup();
        AvCallActivity activity = call.get();
        AudioCallControllerView view = activity.controllerView;
        assertEquals("小鹿", view.tvNickname.getText().toString());
        assertEquals(AVChatType.VIDEO, activity.config.callType);
        // The chat id in the config matches the manager's current chat; peerAck below targets this
        // id.
        assertEquals(activity.config.chatId, AVChatManager.getInstance().getCurrentChatId());

        // 点守护：向后端查守护条件并弹出说明
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The one-second idle above lets startup posts and the debounce re-enable run before this
        // click.
        view.llGuard.performClick();
        // The dialog appears only after the backend reply is delivered on the main looper, so its
        // appearance is polled for.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // android.R.id.message is the body TextView of an AppCompat AlertDialog.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("送TA 520 金币的礼物即可成为TA的守护", message.getText().toString());

        // 对方接听，通话 75 秒：计时器的一次计时算出积分（Robolectric 的窗口不可见，计时器不自己走，由测试触发）
        AVChatManager.getInstance().peerAck(activity.config.chatId, AVChatEventType.CALLEE_ACK_AGREE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        view.onChronometerTick(view.avchatVideoTime);
        assertEquals("+12 积分", view.tvJifen.getText().toString());

        // 挂断：通话结束、界面关闭，后端算出的时长和花费（75 秒按 2 分钟计，对方 50 金币/分钟）以 toast 显示
        view.findViewById(R.id.btn_endcall).performClick();
        // After hang-up, the manager reports 0 as the current chat id, which the test takes to
        // mean no call.
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
        assertTrue(activity.isFinishing());
        // Destroying runs the activity's teardown. The cost toast depends on a backend reply, so
        // it is polled for afterwards.
        call.destroy();
        String result = "通话时长 01:15，花费 100 金币";
        waitFor(() -> result.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(result, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Polls up to 200 times, idling and then sleeping 20 ms each round, which adds up to about
     * four seconds of sleep. It does not fail on timeout; the assertion that follows reports it.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // done is checked before each idle, so a condition that is already true returns without
        // idling.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads, such as the HTTP client, time to post their
            // replies to the main looper.
            Thread.sleep(20);
        }
    }

    @Test
    public void inCallTextMessagesReachTheListAndEmptyInputIsNotSent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NertcVoiceView view = new NertcVoiceView(activity);
        // Attaching the view gives findViewById and clicks a window to work in.
        activity.setContentView(view);
        VoiceHost host = new VoiceHost(view);
        // The presenter talks only to the host, and the host forwards notifications to the view.
        AvCallNimPresenter<VoiceHost> presenter = new AvCallNimPresenter<>(host);
        host.config.mUserInfo = new CallUserInfo();
        host.config.mUserInfo.userid = "10002";
        host.config.mUserInfo.nickname = "Tom";
        host.config.otherUserInfo = new CallUserInfo();
        host.config.otherUserInfo.userid = "10001";
        host.config.otherUserInfo.nickname = "Lily";
        // The view receives the same config the presenter reads, with both users filled in first.
        view.setCallConfig(host.config);
        // Registering lets receiveCustomNotification reach the presenter. The matching false call
        // at the end unregisters the observers, so later tests get no stray callbacks.
        presenter.registerNetCallObserver(true, false);

        // 对方的文字消息经 IM 通知到达消息列表
        CustomNotification notification = new CustomNotification();
        notification.setSessionId("10001");
        // The JSON carries an outer cmd videotext and an info object naming sender 10001 and the
        // text hi.
        notification.setContent("{\"cmd\":\"videotext\",\"info\":{\"cmd\":\"videotext\",\"from\":\"10001\",\"msg\":\"hi\"}}");
        MsgServiceImpl.receiveCustomNotification(notification);
        // Checked without idling, so delivery from the notification to the list is synchronous.
        assertEquals(1, view.chatMsgAdapter.getItemCount());

        // 自己发的文字进列表并清空输入框；空输入不发
        view.etInput.setText("hello");
        view.findViewById(R.id.btn_send).performClick();
        // The one-second idle between the two clicks clears the click guard, so the second click
        // with empty input is handled rather than swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two items: the empty second send added nothing.
        assertEquals(2, view.chatMsgAdapter.getItemCount());
        // Index 0 holds the received message; index 1 holds the sent one.
        assertEquals("hello", ((VideoTextMsg) view.chatMsgAdapter.getData().get(1)).msg);
        assertEquals("", view.etInput.getText().toString());
        presenter.registerNetCallObserver(false, false);
    }
}
