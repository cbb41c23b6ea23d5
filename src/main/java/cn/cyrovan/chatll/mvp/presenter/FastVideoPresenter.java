/*
 * Drives the quick video call screen. Each public method fires one ApiClient request, observes it
 * with an ApiObserver and hands the result or failure to the FastAvView held in mView. Most
 * subscriptions go through addSubscribe, inherited from FastAvNimPresenter. Call checks, invites,
 * tokens, session joins and frame uploads share no fields here. Values such as tokens and channel
 * ids come in through parameters and go back out through view callbacks.
 */
package cn.cyrovan.chatll.mvp.presenter;

import android.graphics.Bitmap;

import com.dalretec.modellib.data.model.FastCheckResult;
import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.FastVideoStartInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.syteza.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;

import contract.FastAvView;

import java.util.Map;

public class FastVideoPresenter extends FastAvNimPresenter<FastAvView> {

    public FastVideoPresenter(FastAvView v) {
        super(v);
    }

    /**
     * Requests the quick-call text, and the identity mapper passes it through unchanged to
     * onFastText. A failure calls onRequestFailed.
     */
    public void loadFastText() {
        addSubscribe(ApiClient.LoginManager.getFastText()
                .map(new Functions.Mapper<FastTextBean, FastTextBean>() {
                    @Override
                    public FastTextBean apply(FastTextBean data) throws Exception {
                        return data;
                    }
                })
                .subscribeWith(new ApiResponses.ApiObserver<FastTextBean>() {
                    @Override
                    public void onSafeNext(FastTextBean data) {
                        super.onSafeNext(data);
                        mView.onFastText(data);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mView.onRequestFailed();
                    }
                }));
    }

    /**
     * Errors only reach the base observer. The view gets onInitConfig on success but no failure
     * callback.
     */
    public void loadInitConfig() {
        addSubscribe(ApiClient.ConfigManager.getInitConfig()
                .toFlowable()
                .subscribeWith(new ApiResponses.ApiObserver<InitConfig>() {
                    @Override
                    public void onSafeNext(InitConfig data) {
                        super.onSafeNext(data);
                        mView.onInitConfig(data);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }

                }));
    }

    /**
     * As in loadInitConfig, a failure is left to the base observer and the view is not told.
     */
    public void loadUserInfo(String userid) {
        addSubscribe(ApiClient.LoginManager.getUserInfo(userid)
                .toFlowable()
                .subscribeWith(new ApiResponses.ApiObserver<UserInfo>() {
                    @Override
                    public void onSafeNext(UserInfo data) {
                        super.onSafeNext(data);
                        mView.onUserInfo(data);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);

                    }
                }));
    }

    /**
     * Sends a join invite for a channel with the fixed action "video_joinroom_invite". The
     * response only passes through the base observer and no view method is called.
     */
    public void sendJoinInvite(String channelid, String toid){
        ApiClient.LoginManager.sendJoinInvite(channelid, "video_joinroom_invite", toid)
                .subscribeWith(new ApiResponses.ApiObserver<ApiResponses.ApiResponse>() {
                    @Override
                    public void onSafeNext(ApiResponses.ApiResponse data) {
                        super.onSafeNext(data);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                });
    }

    /**
     * A video check queries checkCallTarget with the target user, while a non-video check calls
     * checkCall and ignores to_userid. isVideo is echoed to onCheckResult so the view can tell
     * which check answered.
     */
    public void checkCallType(boolean isVideo, String to_userid) {

        addSubscribe((isVideo ? ApiClient.LoginManager.checkCallTarget(to_userid) : ApiClient.LoginManager.checkCall())
                .map(new Functions.Mapper<FastCheckResult, FastCheckResult>() {
                    @Override
                    public FastCheckResult apply(FastCheckResult data) throws Exception {
                        return data;
                    }
                })
                .subscribeWith(new ApiResponses.ApiObserver<FastCheckResult>() {
                    @Override
                    public void onSafeNext(FastCheckResult data) {
                        super.onSafeNext(data);
                        mView.onCheckResult(data, isVideo);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mView.onRequestFailed();
                    }
                }));
    }

    /**
     * Requests a token for the channel and reads the "token" entry of the returned map. A map
     * without that key passes null to onToken, and any failure calls onTokenFailed.
     */
    public void fetchToken(String channelId) {
        ApiClient.VideoManager.getToken(String.valueOf(channelId))
                .toFlowable()
                .subscribe(new ApiResponses.ApiObserver<Map>() {
                    @Override
                    public void onSafeNext(Map data) {
                        super.onSafeNext(data);
                        // The cast assumes the value is a String; any other type throws inside
                        // onSafeNext.
                        String token = (String) data.get("token");
                        mView.onToken(token);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mView.onTokenFailed();
                    }
                });
    }

    /**
     * Opens a session with the given token, user id, timestamp and room id, and passes the
     * resulting join info to the view on success.
     */
    public void session(String token, String uid, String timestamp, String rid) {
        addSubscribe(ApiClient.VideoManager.session(token, uid, timestamp, rid)
                .toFlowable()
                .subscribeWith(new ApiResponses.ApiObserver<JoinInfo>() {
                    @Override
                    public void onSafeNext(JoinInfo data) {
                        super.onSafeNext(data);
                        mView.onJoinInfo(data);
                    }

                    // Session failures are passed to the base handler and to the view.
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mView.onRequestFailed();
                    }
                }));
    }


    /**
     * Sends a stream request for the room. Both outcomes go only to the base observer.
     */
    public void stream(String token, String uid, String rid) {
        addSubscribe(ApiClient.VideoManager.stream(token, uid, rid)
                .toFlowable()
                .subscribeWith(new ApiResponses.ApiObserver<ApiResponses.ApiResponse>() {
                    @Override
                    public void onSafeNext(ApiResponses.ApiResponse data) {
                        super.onSafeNext(data);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }






    /**
     * Verifies a session with the extra p value. Success does nothing. A message error is shown
     * through onTipMsg without calling the base handler. A throwable goes to the base handler and
     * is reported to Bugly as a caught exception.
     */
    public void sessionVerify(String token, String uid, String timestamp, String rid, String p) {
        addSubscribe(ApiClient.VideoManager.sessionVerify(token, uid, timestamp, rid, p)
                .toFlowable()
                .subscribeWith(new ApiResponses.ApiObserver<JoinInfo>() {
                    @Override
                    public void onSafeNext(JoinInfo data) {
                    }

                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CrashReport.postCatchedException(e);
                    }
                }));

    }



    /**
     * Replies to a received invite using the message's channel id and the same join-room action.
     * The view hears of it only when accept is exactly "1". It then receives the message plus the
     * reply's "to_audio_edition" value, which is null when that key is absent.
     */
    public void handleInvite(FastVideoInviteMsg fastVideoInviteMsg, String accept) {
        addSubscribe(ApiClient.LoginManager.replyJoinInvite(fastVideoInviteMsg.channelid, "video_joinroom_invite", accept)
                .subscribeWith(new ApiResponses.ApiObserver<Map<String, String>>() {
                    @Override
                    public void onSafeNext(Map<String, String> data) {
                        super.onSafeNext(data);
                        String beauty_edition = data.get("to_audio_edition");
                        // Declined or other replies still pass through the base observer but
                        // produce no view callback.
                        if ("1".equals(accept)) {
                            mView.onInviteAccepted(fastVideoInviteMsg, beauty_edition);
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }


    /**
     * Overload of stream that uploads one video frame bitmap with its timestamp and a fixed 0
     * argument. The result is left to the base observer.
     */
    public void stream(String token, Bitmap bitmap, String timestamp) {
        addSubscribe(ApiClient.VideoManager.uploadFrame(token, bitmap, timestamp, 0)
                .toFlowable()
                .subscribeWith(new ApiResponses.ApiObserver<ApiResponses.ApiResponse>() {
                    @Override
                    public void onSafeNext(ApiResponses.ApiResponse data) {
                        super.onSafeNext(data);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                    }
                }));
    }

    /**
     * Requests a quick video call from myId to userid under the join-room action. The start info
     * is returned through onVideoStart, or onVideoStartFailed is reported.
     */
    public void startFastVideo(String myId, String userid) {
        addSubscribe(ApiClient.LoginManager.requestFastVideo(myId, "video_joinroom_invite", userid)
                .subscribeWith(new ApiResponses.ApiObserver<FastVideoStartInfo>() {
                    @Override
                    public void onSafeNext(FastVideoStartInfo data) {
                        super.onSafeNext(data);
                        mView.onVideoStart(data);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mView.onVideoStartFailed();
                    }
                }));
    }
}
