/*
 * Drives a fast video call through FastVideoPresenter, whose results come back through the on…
 * methods here. Without an incoming invite it asks for a match. The match result sends a join
 * invite if needed and starts the video, and a started video or an accepted invite reports a room
 * through the view's callback to onSuccess. onSuccess fetches a token, the token opens a session,
 * and the join info starts the stream, so each step depends on the roomId, peerId and token stored
 * by the step before it.
 */
package cn.cyrovan.chatll.module.fastav;

import android.widget.TextView;

import com.dalretec.modellib.data.model.FastCheckResult;
import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.FastVideoStartInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.pingan.baselibs.base.BaseActivity;
import com.syteza.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;

import app.data.net.api.AccountManager;
import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.mvp.presenter.FastVideoPresenter;
import contract.FastAvView;
import lib.base.common.utils.ToastHelper;

/**
 * 快速视频页：Navigator 打开它（路由进入时随机匹配，收到邀请时回复邀请），BaseFastView 显示文案与结果；
 * 匹配成功或邀请接受后取令牌、进房、开始推流，挂断关闭页面
 */
public class FastVideoActivity extends BaseActivity implements FastAvView, BaseFastView.CallBack {

    /**
     * Read from the intent, then replaced by the room passed to onSuccess; session and stream use
     * whichever value is current.
     */
    public String roomId;
    /**
     * When true, the match result skips sending the join invite.
     */
    public boolean otherAccepted;
    public String acceptedState;
    // 收到的邀请（路由进入时为空）
    public FastVideoInviteMsg caller;
    public String callVersion;

    public BaseFastView fastView;
    public FastVideoPresenter presenter;
    public InitConfig initConfig;
    // 对方、进房的令牌
    public String peerId;
    /**
     * Stored by onToken and reused by onJoinInfo, so streaming depends on onToken having run
     * first.
     */
    public String token;
    TextView tvText;
    TextView tvUser;
    TextView tvStatus;

    @Override
    public int getContentViewId() {
        return R.layout.activity_fast_video;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // Every extra is optional: missing strings stay null and other_accepted defaults to false.
        roomId = getIntent().getStringExtra("room_id");
        otherAccepted = getIntent().getBooleanExtra("other_accepted", false);
        acceptedState = getIntent().getStringExtra("accepted_state");
        caller = (FastVideoInviteMsg) getIntent().getSerializableExtra("caller");
        callVersion = getIntent().getStringExtra("CALL_VERSION");

        fastView = findViewById(R.id.fast_view);
        tvText = findViewById(R.id.tv_fast_text);
        tvUser = findViewById(R.id.tv_fast_user);
        tvStatus = findViewById(R.id.tv_fast_status);
        fastView.setCallBack(this);
        // Hang-up goes through fastView.callBack, the callback registered just above, and so ends
        // in closeActivity and finish.
        findViewById(R.id.btn_fast_hang_up).setOnClickListener(v -> fastView.callBack.closeActivity());

        presenter = new FastVideoPresenter(this);
        // Text and init config load alongside the call flow; their results only fill tvText and
        // initConfig.
        presenter.loadFastText();
        presenter.loadInitConfig();
        if (caller != null) {
            // 收到的邀请：显示邀请人，按 accepted_state 回复
            peerId = caller.caller == null ? null : caller.caller.userid;
            // The caller's profile is loaded only when the invite names a caller id; the invite is
            // answered either way.
            if (peerId != null) presenter.loadUserInfo(peerId);
            presenter.handleInvite(caller, acceptedState);
        } else {
            // 路由进入：随机匹配一位对方
            presenter.checkCallType(false, null);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public void onFastText(FastTextBean data) {
        tvText.setText(data.text);
    }

    public void onRequestFailed() {
        // Request failures are routed through the view's callback, which ends in onError and the
        // status line.
        fastView.callBack.onError(getString(R.string.fast_request_failed));
    }

    public void onInitConfig(InitConfig config) {
        initConfig = config;
    }

    public void onUserInfo(UserInfo info) {
        tvUser.setText(info.nickname);
    }

    /** 匹配到对方：看对方资料，对方未接受时邀请进房，发起视频 */
    public void onCheckResult(FastCheckResult result, boolean isVideo) {
        peerId = result.userid;
        tvStatus.setText(result.priceTips);
        presenter.loadUserInfo(peerId);
        if (!otherAccepted) {
            presenter.sendJoinInvite(roomId, peerId);
        }
        // The video starts whether or not an invite was sent, with the current account on one side
        // and the matched user on the other.
        presenter.startFastVideo(AccountManager.getCurrentUser().getUserId(), peerId);
    }

    public void onVideoStart(FastVideoStartInfo info) {
        // The fee rate from the start result replaces the price tips shown after the match.
        tvStatus.setText(getString(R.string.fast_fee_rate, info.data.feeRate));
        fastView.callBack.onSuccess(roomId);
    }

    public void onVideoStartFailed() {
        fastView.callBack.onError(getString(R.string.fast_request_failed));
    }

    public void onInviteAccepted(FastVideoInviteMsg msg, String beautyEdition) {
        // A non-null beauty edition from the accepted invite overrides the CALL_VERSION extra, and
        // the invite's channel id becomes the room.
        if (beautyEdition != null) callVersion = beautyEdition;
        fastView.callBack.onSuccess(msg.channelid);
    }

    public void onToken(String token) {
        this.token = token;
        // The session gets the current time in whole seconds, e.g. 12,345,678 ms becomes "12345".
        presenter.session(token, peerId, String.valueOf(System.currentTimeMillis() / 1000), roomId);
    }

    public void onTokenFailed() {
        fastView.callBack.onError(getString(R.string.fast_request_failed));
    }

    /** 进房成功：显示每分钟价格，开始推流 */
    public void onJoinInfo(JoinInfo info) {
        tvStatus.setText(getString(R.string.fast_fee_rate, info.price));
        presenter.stream(token, AccountManager.getCurrentUser().getUserId(), roomId);
    }

    public void onTipMsg(String msg) {
        ToastHelper.show(msg);
    }

    /** 房间就绪：取令牌 */
    @Override
    public void onSuccess(String roomId) {
        // The room is stored first, so the later session and stream calls use this id, e.g. the
        // channel id of an accepted invite.
        this.roomId = roomId;
        presenter.fetchToken(roomId);
    }

    @Override
    public void onError(String msg) {
        // Errors only update the status line; the page stays open until hang-up.
        tvStatus.setText(msg);
    }

    @Override
    public void closeActivity() {
        finish();
    }
}
