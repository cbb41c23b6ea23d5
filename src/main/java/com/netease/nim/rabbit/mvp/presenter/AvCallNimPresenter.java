/*
 * Runs an audio/video call screen. It starts or accepts calls through the AvController singleton,
 * listens to SDK call events registered in registerNetCallObserver, and filters outgoing camera
 * frames to apply a beauty effect and, on request, upload a snapshot for face verification.
 * Several observers first compare the event's chat ID with the current call, so events for other
 * calls are ignored. When an event ends the call, the observer hangs up through AvController and
 * tells the view to close with a code. detachView releases the video effect and clears
 * AvController.
 */
package com.netease.nim.rabbit.mvp.presenter;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.netease.nim.demo.avchat.AVChatSoundPlayer;
import com.netease.nim.demo.avchat.AVChatTimeoutObserver;
import com.netease.nim.demo.avchat.receiver.PhoneCallStateObserver;
import com.netease.nim.nertc.utils.YuvCodeUtil;
import com.netease.nim.rabbit.AvCallConfig;
import com.netease.nim.rabbit.mvp.AvCallNimMvpView;
import com.netease.nim.rabbit.view.AvController;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nrtc.sdk.common.VideoFilterParameter;
import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.VideoEffectFactory;
import com.syteza.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.syteza.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;

import app.AppContext;
import lib.common.core.ui.mvp.base.BasePresenter;
import app.data.net.api.AccountManager;
import app.http.rx.SharedInstanceHolder;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

/**
 * 音视频通话界面Presenter
 */
public class AvCallNimPresenter<T extends AvCallNimMvpView> extends BasePresenter<T> implements AVChatStateObserver {

    public AvCallNimPresenter(T mvpView) {
        super(mvpView);
    }
    public void startCall(String targetId, AVChatType callType) {
        // The callback delivers the created AVChatData to startCallSuccess. On failure only the
        // error message goes to the view, and the numeric code is dropped.
        AvController.getInstance().doCalling(targetId, callType, new AvController.AVChatControllerCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                if(mView != null) mView.startCallSuccess(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if(mView != null) mView.startCallFailed(errorMsg);
            }
        });
    }

    public void acceptInvite(AVChatType callType, long chatId) {
        // Accepts the incoming call with the given chat ID and reports acceptSuccess or
        // acceptInviteFailed to the view.
        AvController.getInstance().receive(chatId, callType, new AvController.AVChatControllerCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if(mView != null) mView.acceptSuccess();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if(mView != null) mView.acceptInviteFailed(errorMsg);
            }
        });
    }

    public boolean isOpenBeauty;
    public boolean isMuteBeauty = false;
    /**
     * When true, the next frame processed while outTimes is non-negative is sent for face
     * verification, and the flag is then cleared. Each request therefore sends one snapshot.
     */
    public boolean isNeedFaceVerify = false;

    /**
     * Created on the first filtered frame that arrives while a view is attached, and released in
     * detachView.
     */
    public VideoEffect mVideoEffect;
    /**
     * Size of the last frame seen. It starts at 0 and 0, so the first frame always counts as a
     * size change.
     */
    public int mCurWidth;
    public int mCurHeight;
    /**
     * Set on the first processed frame and never reset. Only that one frame sets the filter type,
     * and it leaves the frame unmodified.
     */
    public boolean isFilterTypeSet;
    public int mDropFramesWhenConfigChanged; // 在分辨率变化后，VideoEffect需要一定处理时间，在此期间应该drop掉原始视频帧

    /**
     * Returns true to keep the frame and false to drop it, and rewrites frame buffers in place.
     * Steps: lazy effect setup, size-change detection, conversion to RGBA, an optional face
     * snapshot, then conversion back to YUV420 written into the frame. Below API 18, or after any
     * exception, the frame passes through.
     */
    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        // A null frame is passed on unchanged.
        if(frame == null) return true;
        /**
         * 添加美颜特效
         */
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                // Beauty level 1 and filter level 0.1 are set once, at creation.
                if (mVideoEffect == null && mView != null) {
                    mVideoEffect = VideoEffectFactory.getVCloudEffect();
                    mVideoEffect.init(AppContext.getContext(), true, false);
                    mVideoEffect.setBeautyLevel(1);
                    mVideoEffect.setFilterLevel(0.1f);
                }
                // Example: the first 640x480 frame stores 640 and 480 and sets the drop counter to
                // 2. That same frame then takes the filter-type branch and passes. The next two
                // frames are dropped, and the fourth is sent.
                if (mCurWidth != frame.width || mCurHeight != frame.height) {
                    mCurWidth = frame.width;
                    mCurHeight = frame.height;
                    notifyCapturerConfigChange();
                }

                // The effect works on a copy, so frame.data keeps the original pixels until the
                // converted output is copied back below.
                byte[] refData = Arrays.copyOf(frame.data,frame.data.length);
                // Format 1 is read as YUV420 and every other value as NV21. Converted frames are
                // set to format 1 at the end.
                VideoEffect.DataFormat dataFormat = frame.format == 1 ? VideoEffect.DataFormat.YUV420 : VideoEffect.DataFormat.NV21;
                byte[] imgRgbaBytes = mVideoEffect.filterBufferToRGBA(dataFormat, refData, frame.width, frame.height);

                if (isNeedFaceVerify) {
                    // A successful verification sets outTimes to -1, which stops further snapshots
                    // even if isNeedFaceVerify is set again.
                    if (outTimes >= 0) {
                        isNeedFaceVerify = false;
                        // RGBA bytes are compressed to JPEG and then Base64-encoded with the
                        // NO_CLOSE flag before upload.
                        String base64Message = Base64.encodeToString(YuvCodeUtil.rgbToJpg(imgRgbaBytes,frame.width,frame.height,false), Base64.NO_CLOSE);
                        faceCallVerify(base64Message);
                    }
                }

                if (!isFilterTypeSet) {
                    isFilterTypeSet = true;
                    mVideoEffect.setFilterType(VideoEffect.FilterType.nature);
                    return true;
                } else {
                    // The conversion runs before the drop check, so dropped frames are still
                    // converted. Index 0 holds the main view and index 1 the aux view, which is
                    // used only when dual input is possible.
                    VideoEffect.YUVData[] dataList = mVideoEffect.TOYUV420(
                            imgRgbaBytes, VideoEffect.DataFormat.RGBA, frame.width, frame.height,
                            frame.rotation,
                            90, frame.width, frame.height,
                            maybeDualInput, true);
                    // Locked together with notifyCapturerConfigChange, which can reset the counter
                    // from another thread. The post-decrement compares the old value, so a counter
                    // of 2 drops two frames and then goes negative until the next reset.
                    synchronized (this) {
                        if (mDropFramesWhenConfigChanged-- > 0) {
                            return false;
                        }
                    }
                    // copy main view data to a NRTC pre-allocated buffer with the same length
                    System.arraycopy(dataList[0].data, 0, frame.data, 0, dataList[0].data.length);
                    // frame.rotation was passed into the conversion, so the output is stored with
                    // the converted width, height and length and marked as rotation 0.
                    frame.width = dataList[0].width;
                    frame.height = dataList[0].height;
                    frame.dataLen = dataList[0].data.length;
                    frame.rotation = 0;

                    // copy aux view data to the NRTC pre-allocated buffer with the same length
                    if (maybeDualInput) {
                        System.arraycopy(dataList[1].data, 0, frame.dataMirror, 0, dataList[1].data.length);
                    }
                    // The original buffers are reused, so the converted data must fit their
                    // length.
                    frame.dualInput = maybeDualInput;
                    frame.format = 1; // 设置format
                }
            }catch (Exception e){
                // Any failure is only logged, and the method falls through to return true, so the
                // frame is still sent.
                e.printStackTrace();
            }
        }
        return true;
    }

    public boolean isOpenBeauty() {
        return isOpenBeauty;
    }

    public void setOpenBeauty(boolean openBeauty) {
        isOpenBeauty = openBeauty;
    }

    /**
     * Two frames are dropped after each size change. Synchronized with the counter check in
     * onVideoFrameFilter.
     */
    public synchronized void notifyCapturerConfigChange() {
        mDropFramesWhenConfigChanged = 2;
    }

    /**
     * 注册/注销网络通话监听
     */
    public void registerNetCallObserver(boolean enable, boolean isCaller) {
        // The same observer instances are passed when enabling and disabling, so a later call with
        // enable false removes exactly these listeners. isCaller is used only by the timeout
        // observer.
        AVChatManager.getInstance().observeAVChatState(this, enable);
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, enable);
        AVChatManager.getInstance().observeControlNotification(callControlObserver, enable);
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, enable);
        AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, enable);
        AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, enable, isCaller);
        PhoneCallStateObserver.getInstance().observeAutoHangUpForLocalPhone(autoHangUpForLocalPhoneObserver, enable);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, enable);
    }

	/**
     * 自定义消息通知监听
     */
    public Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            if (mView == null) {
                return;
            }

            String content = message.getContent();

            if (!TextUtils.isEmpty(content)) {
                BaseCustomMsg baseCustomMsg = CustomMsgParser.parseMsg(content);
                mView.onNewNotification(baseCustomMsg);
            }
        }
    };

    /**
     * 对方接听请求通知
     */
    public Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            if (mView == null) return;
            if (mView.getCallConfig().chatId == ackInfo.getChatId()) { // 过滤提醒广播
                // Ringing stops for any ack on this call. Busy plays the busy tone, then hangs up
                // and closes with 6. Reject hangs up and closes with 5. Agree only tells the view,
                // and the call stays open.
                AVChatSoundPlayer.instance().stop();
                if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) { // 对方正在忙
                    AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.PEER_BUSY);
                    onHangUp(6, null, null,mView.getCallConfig().chatId);
                    mView.closeSessions(6);
                } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) { // 对方拒绝接听
                    onHangUp(5, null, "reject", mView.getCallConfig().chatId);
                    mView.closeSessions(5);
                } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) { // 对方同意接听
                	mView.agreeCall();
                }
            }
        }
    };

    /**
     * 超时未接听的通知
     */
    public Observer<Integer> timeoutObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            // Fires when the unanswered-call timeout registered with isCaller expires.
            // onCallEstablished unregisters it.
            if (mView != null) mView.callTimeout();
        }

    };

    /**
     * 挂断电话
     * @param code 挂断的返回值
     */
    public void onHangUp(int code, String user, String endType, long chatId) {
        // Only code and chatId go to AvController. The callers still work out user and endType for
        // each case.
        AvController.getInstance().hangUp(code, chatId);
    }

    /**
     * 呼叫/接听异常回调
     */
    @Override
    public void onDisconnectServer(int code) {
        // 服务器通知断开
        if (code == 11004) {
            // Only server code 11004 ends the call here, and every other code is ignored. A
            // missing mUserInfo yields a null user.
            if (mView == null) return;
            AvCallConfig config = mView.getCallConfig();
            onHangUp(2, config.mUserInfo == null ? null : config.mUserInfo.userid, "success", config.chatId);
            mView.closeSessions(2);
        }
    }

    public void setMuteBeauty(boolean muteBeauty) {
        isMuteBeauty = muteBeauty;
    }

    /**
     * 已在房间中
     */
    @Override
    public void onUserJoined(String account) {
        // Forwards the joined account to the view.
        if (mView != null) mView.onUserJoin(account);
    }

    @Override
    public void onUserLeave(final String account, int event) {
        // Any leave event, whatever its event value, is treated as the other side hanging up. The
        // view is flagged before the call is hung up and closed with code 2.
        if (mView != null) {
            mView.setOtherHangUp(true);
            onHangUp(2, account, "success", mView.getCallConfig().chatId);
            mView.closeSessions(2);
        }
    }

    /***
     * 通话建立成功
     */
    @Override
    public void onCallEstablished() {
        if (mView != null) {
            mView.onCallEstablished();

            // 第一次连接成功的通知
            AvCallConfig mAvCallConfig = mView.getCallConfig();
            // Tells the other side that streaming started, using callee and caller IDs, the chat
            // ID as text and the stream type from the call config.
            NimCustomMsgManager.sendStreamStartNotification(mAvCallConfig.calledId,mAvCallConfig.callId,
                    String.valueOf(mAvCallConfig.chatId),mAvCallConfig.getStreamType());

            // 第一次连接成功，取消呼叫提醒
            AVChatTimeoutObserver.getInstance().observeTimeoutNotification(timeoutObserver, false, mAvCallConfig.isIncomingCall);
        }
    }

    /**
     * 本地来电时自动挂断
     */
    public Observer<Integer> autoHangUpForLocalPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer state) {
            if (mView == null) return;
            AvCallConfig data = mView.getCallConfig();

            // endType example: a local phone call arrives while an incoming call is still ringing.
            // isCallEstablish is false and isIncomingCall is true, so the type is "reject". An
            // outgoing call gives "caller_hangup" and a connected call gives "success". The view
            // always closes with 6.
            onHangUp(0
                    , data.mUserInfo == null ? null : data.mUserInfo.userid
                    , data.isCallEstablish ? "success" : data.isIncomingCall ? "reject" : "caller_hangup"
                    , data.chatId);

            mView.closeSessions(6);
        }
    };

    /**
     * 对方开关摄像头的通知
     */
    public Observer<AVChatControlEvent> callControlObserver = new Observer<AVChatControlEvent>() {
        @Override
        public void onEvent(AVChatControlEvent controlEvent) {
            // Matches against the SDK's current chat ID rather than the view's config. Control
            // commands other than 3 and 4 are ignored.
            if (AVChatManager.getInstance().getCurrentChatId() == controlEvent.getChatId() && mView != null) {
                switch (controlEvent.getControlCommand()) {
                    case 3: // 对方打开摄像头
                        mView.peerVideoOn();
                        break;
                    case 4: // 对方关闭摄像头
                        mView.peerVideoOff();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * 通话关闭或者未通话但连接取消
     */
    public Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatHangUpInfo) {
            if (mView == null) return;
            // The user here comes from otherUserInfo, and the endType mapping is the reverse of
            // the local-phone case. Example: an unconnected incoming call that gets hung up gives
            // "caller_hangup", and an unconnected outgoing call gives "reject".
            if (mView.getCallConfig().chatId == avChatHangUpInfo.getChatId()) {
                AvCallConfig data = mView.getCallConfig();
                onHangUp(0
                        , data.otherUserInfo == null ? null : data.otherUserInfo.userid
                        , data.isCallEstablish ? "success" : data.isIncomingCall ? "caller_hangup" : "reject"
                        , data.chatId);
                mView.setOtherHangUp(true);
                mView.closeSessions(2);
            }
        }
    };

    /**
     * 对方在其他终端处理
     */
    public Observer<AVChatOnlineAckEvent> onlineAckObserver = new Observer<AVChatOnlineAckEvent>() {
        @Override
        public void onEvent(AVChatOnlineAckEvent ackInfo) {
            if (mView == null) return;
            if (mView.getCallConfig().chatId == ackInfo.getChatId()) { // 过滤提醒广播
                AVChatSoundPlayer.instance().stop();
                String client = null;
                // Client type codes map to platform names. An unmapped type shows no tip, but the
                // session is still closed with -1.
                switch (ackInfo.getClientType()) {
                    case 1:
                        client = "Android";
                        break;
                    case 2:
                        client = "iOS";
                        break;
                    case 4:
                        client = "Windows";
                        break;
                    case 16:
                        client = "Web";
                        break;
                    case 64:
                        client = "Mac";
                        break;
                    default:
                        break;
                }
                if (client != null) {
                    // Only CALLEE_ONLINE_CLIENT_ACK_AGREE picks the accepted wording, and any
                    // other event picks the rejected wording. The tip names the client and the
                    // outcome.
                    String option = ackInfo.getEvent() == AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE ? "接听！" : "拒绝！";
                    mView.onTipMsg("通话已在" + client + "端被" + option);
                }
                mView.closeSessions(-1);
            }
        }
    };

    /**
     * This and the other empty SDK callbacks below take no action.
     */
    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int uid) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int mixedEnergy) {

    }

    @Override
    public void onDeviceEvent(int code, String desc) {

    }

    @Override
    public void onConnectionTypeChanged(int netType) {

    }

    @Override
    public void onAudioMixingEvent(int event) {

    }

    @Override
    public void onAudioEffectPreload(int effectId, int error) {

    }

    @Override
    public void onAudioEffectPlayEvent(int effectId, int event) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {

    }

    @Override
    public void onVideoFpsReported(String account, int fps) {

    }
    /**
     * This frame-filter overload returns false without touching the frames.
     */
    @Override
    public boolean onVideoFrameFilter(VideoFrame videoFrame, VideoFrame[] videoFrames, VideoFilterParameter videoFilterParameter) {
        return false;
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame audioFrame) {
        return false;
    }

    @Override
    public void onFirstVideoFrameRendered(String account) {

    }

    @Override
    public void onSubscribeVideoResult(String account, int code, int width) {

    }

    @Override
    public void onAudioRecordingStart(String filePath) {

    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {

    }

    @Override
    public void onAVRecordingStart(String account, String filePath) {

    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {

    }
    @Override
    public void onNetworkQuality(String user, int quality, AVChatNetworkStats stats) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {

    }

    @Override
    public void onLiveEvent(int event) {

    }

    @Override
    public void onRemoteUnpublishVideo(String accountId) {

    }

    @Override
    public void onRemotePublishVideo(String accountId, int[] videoSubscribeModes) {

    }

    @Override
    public void onPublishVideoResult(int code) {

    }

    @Override
    public void onUnpublishVideoResult(int code) {

    }

    @Override
    public void onSubscribeAudioResult(int code) {

    }

    @Override
    public void onUnsubscribeAudioResult(int code) {

    }

    @Override
    public void onUnsubscribeVideoResult(String account, int code, int width) {

    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String filePath) {

    }

    @Override
    public void onAudioDeviceChanged(int audioDevice,Set<Integer> availableAudioDevice,boolean codecSupportInEarbackMode) {

    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {

    }

    @Override
    public void onProtocolIncompatible(int status) {

    }

    @Override
    public void onAudioMixingProgressUpdated(long progressMs, long durationMs) {}

    @Override
    public void detachView() {
        super.detachView();
        try {
            if (mVideoEffect != null) {
                mVideoEffect.unInit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AvController.getInstance().clear();

    }

    /**
     * Counts failed face verifications. A value of -1 after a success stops both snapshots and
     * counting.
     */
    public int outTimes = 0;

    public void faceCallVerify(String base64Messag) {
        // Only failures update the view, and only at exact counts.
        AccountManager.faceVerify(base64Messag).subscribe(new SingleObserver<SharedInstanceHolder>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SharedInstanceHolder sharedInstanceHolder) {
                outTimes = -1;
            }
            @Override
            public void onError(Throwable e) {
                // Example: the 3rd failure calls showTipForNoFace and the 6th calls sendTipToMan.
                // Later failures keep counting without further tips, provided a view is attached.
                if (outTimes >= 0) {
                    outTimes++;
                    if  (outTimes == 3 && mView != null){
                        mView.showTipForNoFace();
                    }
                    if  (outTimes == 6 && mView != null) mView.sendTipToMan();
                }
            }
        });
    }

}
