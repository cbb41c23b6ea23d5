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

import app.data.net.api.AccountManager;
import app.data.net.model.entity.CallEndInfo;
import app.modellib.data.model.entity.CallUserInfo;
import cn.cyrovan.chatll.R;
import lib.base.common.utils.ToastHelper;

/**
 * 通话界面（呼出）：把 presenter 的回调转给控制层，挂断时结束通话并取服务端的结束信息
 */
public class AvCallActivity extends BaseActivity implements AvCallNimMvpView, AvCallEndMvpView, BaseControllerView.ControlCallback {

    public static final String EXTRA_USER_ID = "userid";
    public static final String EXTRA_CALL_TYPE = "call_type";

    public final AvCallConfig config = new AvCallConfig();
    public AudioCallControllerView controllerView;
    public AvCallNimPresenter<AvCallActivity> presenter;

    @Override
    public View getContentView() {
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
        config.callId = config.mUserInfo.userid;
        config.calledId = targetId;
        controllerView.controlCallback = this;
        controllerView.setCallConfig(config);

        presenter = new AvCallNimPresenter<>(this);
        presenter.registerNetCallObserver(true, true);
        presenter.startCall(targetId, config.callType);
    }

    @Override
    protected void onDestroy() {
        presenter.registerNetCallObserver(false, true);
        presenter.detachView();
        super.onDestroy();
    }

    public AvCallConfig getCallConfig() { return config; }

    public void startCallSuccess(AVChatData data) { config.chatId = data.getChatId(); }

    public void startCallFailed(String msg) {
        ToastHelper.show(msg);
        finish();
    }

    public void acceptSuccess() { }

    public void acceptInviteFailed(String msg) { }

    public void agreeCall() { }

    public void callTimeout() { closeActivity(); }

    public void closeSessions(int code) { finish(); }

    public void setOtherHangUp(boolean otherHangUp) { }

    public void onUserJoin(String account) { controllerView.onUserJoin(account); }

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
        ToastHelper.show(getString(R.string.call_end_result, data.durationText, data.cost));
    }

    public void countTime() { }

    public void getDice() { }

    /** 挂断：结束通话，上报时长取结束信息（结果以 toast 显示），关闭界面 */
    public void closeActivity() {
        long seconds = config.isCallEstablish
                ? (SystemClock.elapsedRealtime() - controllerView.avchatVideoTime.getBase()) / 1000 : 0;
        String reason = config.isCallEstablish ? "success" : "caller_hangup";
        presenter.onHangUp(2, config.mUserInfo.userid, reason, config.chatId);
        new AvCallEndPresenter(this).getEndData(String.valueOf(config.chatId), config.otherUserInfo.userid,
                config.mUserInfo.userid, String.valueOf(seconds), reason);
        finish();
    }
}
