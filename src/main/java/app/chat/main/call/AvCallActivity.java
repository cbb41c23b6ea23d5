/*
 * Runs one call screen. initView fills the shared AvCallConfig from the intent (an intent with
 * chat_id is an incoming call), hands it to the AudioCallControllerView, registers the presenter's
 * call observers, then either shows the accept button or starts the outgoing call. Presenter
 * callbacks update the config and forward to the controller view; closeActivity hangs up, asks
 * AvCallEndPresenter for the end summary and finishes. onDestroy must unregister with the same
 * outgoing flag used to register.
 */
package app.chat.main.call;

import android.os.SystemClock;
import android.view.View;

import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.rabbit.mvp.AvCallEndMvpView;
import com.netease.nim.rabbit.mvp.AvCallNimMvpView;
import com.netease.nim.rabbit.mvp.presenter.AvCallEndPresenter;
import com.netease.nim.rabbit.mvp.presenter.AvCallNimPresenter;
import com.netease.nim.rabbit.view.AudioCallControllerView;
import com.netease.nim.rabbit.view.BaseControllerView;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.pingan.baselibs.base.BaseActivity;
import com.syteza.nim.uikit.business.uinfo.UserInfoHelper;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;

import io.reactivex.disposables.Disposable;

import app.data.net.api.AccountManager;
import app.data.net.model.entity.CallEndInfo;
import app.modellib.data.model.entity.CallUserInfo;
import cn.cyrovan.chatll.R;
import lib.base.common.utils.ToastHelper;

/**
 * 通话界面（呼出，或带 chat_id 的来电）：把 presenter 的回调转给控制层，来电按接听键接听，
 * 挂断时结束通话并取服务端的结束信息；IM 不认识对方时昵称取自服务端资料
 */
public class AvCallActivity extends BaseActivity implements AvCallNimMvpView, AvCallEndMvpView, BaseControllerView.ControlCallback {

    /**
     * Intent keys; only an intent carrying EXTRA_CHAT_ID is treated as incoming, whatever its
     * value.
     */
    public static final String EXTRA_USER_ID = "userid";
    public static final String EXTRA_CALL_TYPE = "call_type";
    public static final String EXTRA_CHAT_ID = "chat_id";

    /**
     * One config object shared with controllerView; it is handed to the view again when the peer's
     * nickname changes.
     */
    public final AvCallConfig config = new AvCallConfig();
    public AudioCallControllerView controllerView;
    public AvCallNimPresenter<AvCallActivity> presenter;
    public View btnAccept;
    /**
     * Server lookup of the peer's nickname; disposed in onDestroy so its result is dropped after
     * the screen closes.
     */
    Disposable peerInfo;

    @Override
    public View getContentView() {
        // The content view is created here, so controllerView exists when initView runs.
        controllerView = new AudioCallControllerView(this);
        return controllerView;
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        String targetId = getIntent().getStringExtra(EXTRA_USER_ID);
        config.callType = (AVChatType) getIntent().getSerializableExtra(EXTRA_CALL_TYPE);
        config.mUserInfo = AccountManager.getCurrentUser();
        config.otherUserInfo = new CallUserInfo();
        config.otherUserInfo.userid = targetId;
        config.otherUserInfo.nickname = UserInfoHelper.getUserName(targetId);
        config.isIncomingCall = getIntent().hasExtra(EXTRA_CHAT_ID);
        if (config.isIncomingCall) {
            // For incoming calls the peer is the caller and the current user the callee; outgoing
            // is the reverse. callId and calledId always hold the two user ids in caller, callee
            // order.
            config.chatId = getIntent().getLongExtra(EXTRA_CHAT_ID, 0);
            config.callId = targetId;
            config.calledId = config.mUserInfo.userid;
        } else {
            config.callId = config.mUserInfo.userid;
            config.calledId = targetId;
        }
        controllerView.controlCallback = this;
        controllerView.setCallConfig(config);
        // UserInfoHelper gave back the id as the name, so no local nickname was known; the
        // nickname is fetched from the server and the config pushed to the view again. A failed
        // lookup keeps the id as the name.
        if (targetId.equals(config.otherUserInfo.nickname)) {
            peerInfo = AccountManager.getUserInfo(targetId).subscribe(user -> {
                config.otherUserInfo.nickname = user.nickname;
                controllerView.setCallConfig(config);
            }, e -> { });
        }

        presenter = new AvCallNimPresenter<>(this);
        // The second argument is true only for outgoing calls; onDestroy passes the same value
        // when unregistering.
        presenter.registerNetCallObserver(true, !config.isIncomingCall);
        btnAccept = controllerView.findViewById(R.id.btn_accept);
        if (config.isIncomingCall) {
            btnAccept.setVisibility(View.VISIBLE);
            // Incoming calls wait for the user; acceptInvite uses the chatId read from the intent.
            btnAccept.setOnClickListener(v -> presenter.acceptInvite(config.callType, config.chatId));
        } else {
            presenter.startCall(targetId, config.callType);
        }
    }

    @Override
    protected void onDestroy() {
        if (peerInfo != null) peerInfo.dispose();
        presenter.registerNetCallObserver(false, !config.isIncomingCall);
        presenter.detachView();
        super.onDestroy();
    }

    public AvCallConfig getCallConfig() { return config; }

    /**
     * Outgoing calls get their chatId only here; until then it stays 0, which is what a hang-up
     * before this point reports.
     */
    public void startCallSuccess(AVChatData data) { config.chatId = data.getChatId(); }

    public void startCallFailed(String msg) {
        ToastHelper.show(msg);
        finish();
    }

    public void acceptSuccess() { btnAccept.setVisibility(View.GONE); }

    public void acceptInviteFailed(String msg) {
        ToastHelper.show(msg);
        finish();
    }

    public void agreeCall() { }

    /**
     * A timeout goes through the normal hang-up, with the reason chosen by closeActivity.
     */
    public void callTimeout() { closeActivity(); }

    public void closeSessions(int code) { finish(); }

    public void setOtherHangUp(boolean otherHangUp) { }

    public void onUserJoin(String account) { controllerView.onUserJoin(account); }

    /**
     * isCallEstablish decides how closeActivity computes duration and reason.
     */
    public void onCallEstablished() {
        config.isCallEstablish = true;
        controllerView.onCallEstablished();
    }

    public void onNewNotification(BaseCustomMsg msg) { controllerView.onNewNotification(msg); }

    public void peerVideoOn() { }

    public void peerVideoOff() { }

    public void showTipForNoFace() { }

    public void sendTipToMan() { }

    public void onTipMsg(String msg) { ToastHelper.show(msg); }

    public void getEndDataSuccess(CallEndInfo data) {
        // Shows the server's duration text and cost from the end summary.
        ToastHelper.show(getString(R.string.call_end_result, data.durationText, data.cost));
    }

    public void countTime() { }

    public void getDice() { }

    /** 挂断（未接通的来电即拒接）：结束通话，上报时长取结束信息（结果以 toast 显示），关闭界面 */
    public void closeActivity() {
        // Duration comes from the controller view's chronometer base in elapsed-realtime ms: base
        // 100000 and now 165500 give 65 s by integer division. Calls never established report 0.
        long seconds = config.isCallEstablish
                ? (SystemClock.elapsedRealtime() - controllerView.avchatVideoTime.getBase()) / 1000 : 0;
        // Established calls report success; otherwise an incoming call is a reject and an outgoing
        // one a caller hang-up.
        String reason = config.isCallEstablish ? "success" : config.isIncomingCall ? "reject" : "caller_hangup";
        presenter.onHangUp(2, config.mUserInfo.userid, reason, config.chatId);
        // The end summary is requested before finish; its result comes back through
        // getEndDataSuccess.
        new AvCallEndPresenter(this).getEndData(String.valueOf(config.chatId), config.otherUserInfo.userid,
                config.mUserInfo.userid, String.valueOf(seconds), reason);
        finish();
    }
}
