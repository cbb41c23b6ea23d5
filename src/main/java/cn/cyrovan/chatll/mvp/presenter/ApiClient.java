/*
 * Wraps network calls as RxJava types for callers that only want the payload. Each method builds a
 * Retrofit call, from FastApi or from the app's SystemApi, UserApi and VideoApi, and passes it
 * through unwrap, which composes ResponseTransformer so the BaseResponse envelope is removed
 * before subscribers see it. The nested classes only group the calls and hold no state. Calls that
 * need the current user read it through myId when the request is built. Most results are turned
 * into Flowable so they chain with other Flowable code, and nothing is sent until the returned
 * stream is subscribed.
 */
package cn.cyrovan.chatll.mvp.presenter;

import android.graphics.Bitmap;

import com.dalretec.modellib.data.model.FastCheckResult;
import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.FastVideoStartInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.ApiGenerator;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import app.api.SystemApi;
import app.api.UserApi;
import app.api.VideoApi;
import app.core.data.local.model.AppConfig;
import app.data.net.api.AccountManager;
import app.http.rx.BaseResponse;
import app.http.rx.ResponseTransformer;
import app.http.rx.SharedInstanceHolder;
import io.reactivex.Flowable;
import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 快速视频页用到的接口：按模块分组，返回已解包的数据；已有接口（SystemApi、UserApi、VideoApi）没有的放在 FastApi
 */
public class ApiClient {

    /**
     * Every path is an absolute URL, which Retrofit uses in place of any base URL the generator
     * sets; the POST methods send their fields form-encoded.
     */
    interface FastApi {
        @GET("https://app.example/user/viewinfo.php")
        Single<BaseResponse<UserInfo>> getUserInfo(@Query("userid") String userid);

        @FormUrlEncoded
        @POST("https://app.example/user/supei/send_invite")
        Single<BaseResponse<ApiResponses.ApiResponse>> sendJoinInvite(@Field("channelid") String channelid, @Field("cmd") String cmd, @Field("to_userid") String toid);

        @GET("https://api.example/video/fast/check_call.php")
        Single<BaseResponse<FastCheckResult>> checkCall(@Query("userid") String userid, @Query("to_userid") String toUserid);

        @FormUrlEncoded
        @POST("https://api.example/video/fast/start.php")
        Single<BaseResponse<FastVideoStartInfo>> requestFastVideo(@Field("userid") String myId, @Field("cmd") String cmd, @Field("to_userid") String userid);

        @FormUrlEncoded
        @POST("https://api.example/video/stream.php")
        Single<BaseResponse<ApiResponses.ApiResponse>> stream(@Field("token") String token, @Field("uid") String uid, @Field("roomid") String rid);

        @GET("https://app.example/user/friend_list.php")
        Single<BaseResponse<List<Friend>>> getFriendList(@Query("source") String source, @Query("cursor") String cursor, @Query("row") String row);

        @GET("https://app.example/user/search.php")
        Single<BaseResponse<UserInfo>> searchUser(@Query("key") String key);

        @FormUrlEncoded
        @POST("https://app.example/user/send_invite.php")
        Single<BaseResponse<ApiResponses.ApiResponse>> sendInvite(@Field("n") String n, @Field("userid") String userid);
    }

    /**
     * Asks ApiGenerator for a FastApi implementation on every call; no instance is kept here.
     */
    static FastApi api() {
        return ApiGenerator.createService(FastApi.class);
    }

    /**
     * The class argument goes to ResponseTransformer.getInstance, and the composed transformer
     * turns a Single of BaseResponse<T> into a Single of T.
     */
    static <T> Single<T> unwrap(Single<BaseResponse<T>> call, Class<?> type) {
        return call.compose(ResponseTransformer.<T>getInstance(type));
    }

    static String myId() {
        // Returns null when no user is logged in; Retrofit leaves out a null query or field
        // parameter, so such requests carry no caller id.
        return AccountManager.getCurrentUser() == null ? null : AccountManager.getCurrentUser().getUserId();
    }

    public static class LoginManager {

        public static Flowable<FastTextBean> getFastText() {
            return unwrap(ApiGenerator.createService(UserApi.class).getSupeiIndexText(null), FastTextBean.class).toFlowable();
        }

        public static Single<UserInfo> getUserInfo(String userid) {
            return unwrap(api().getUserInfo(userid), UserInfo.class);
        }

        public static Flowable<ApiResponses.ApiResponse> sendJoinInvite(String channelid, String cmd, String toid) {
            return unwrap(api().sendJoinInvite(channelid, cmd, toid), ApiResponses.ApiResponse.class).toFlowable();
        }

        public static Flowable<Map<String, String>> replyJoinInvite(String channelid, String cmd, String accept) {
            // The payload is read as a raw Map and handed on as Map<String, String> without
            // checking the value types.
            return unwrap(ApiGenerator.createService(UserApi.class).dealSupei(channelid, cmd, accept), Map.class).toFlowable();
        }

        /** 随机匹配 */
        public static Flowable<FastCheckResult> checkCall() {
            // to_userid is null, and Retrofit drops null query values, so this request carries
            // only the caller's userid; checkCallTarget sends the same request with the target
            // added.
            return unwrap(api().checkCall(myId(), null), FastCheckResult.class).toFlowable();
        }

        /** 检查指定的对方 */
        public static Flowable<FastCheckResult> checkCallTarget(String toUserid) {
            return unwrap(api().checkCall(myId(), toUserid), FastCheckResult.class).toFlowable();
        }

        public static Flowable<FastVideoStartInfo> requestFastVideo(String myId, String cmd, String userid) {
            return unwrap(api().requestFastVideo(myId, cmd, userid), FastVideoStartInfo.class).toFlowable();
        }

        /** 一页用户：source 为列表类型，cursor 为上一页最后一个用户（第一页为空），row 为条数 */
        public static Flowable<List<Friend>> getFriendList(String source, String cursor, String row) {
            return unwrap(api().getFriendList(source, cursor, row), List.class).toFlowable();
        }

        public static Single<UserInfo> searchUser(String key) {
            return unwrap(api().searchUser(key), UserInfo.class);
        }
    }

    public static class SocialManager {

        public static Flowable<ApiResponses.ApiResponse> sendInvite(String n, String userId) {
            return unwrap(api().sendInvite(n, userId), ApiResponses.ApiResponse.class).toFlowable();
        }
    }

    public static class ConfigManager {

        public static Single<InitConfig> getInitConfig() {
            // sys/init.php 的应用配置（AppConfig 即 InitConfig）
            return unwrap(ApiGenerator.createService(SystemApi.class).init(), AppConfig.class).cast(InitConfig.class);
        }
    }

    public static class VideoManager {

        public static Single<Map> getToken(String uid) {
            // The token payload comes back as a raw Map, so callers read the fields they need by
            // key.
            return unwrap(ApiGenerator.createService(VideoApi.class).getToken(uid), Map.class);
        }

        /** 进房：我与对方 uid 在房间 rid 的视频通话，令牌作签名 */
        public static Single<JoinInfo> session(String token, String uid, String timestamp, String rid) {
            // The caller's own id comes from myId() at call time, and uid is the other side.
            return unwrap(ApiGenerator.createService(VideoApi.class).joinSession(myId(), uid, rid, "2", token), JoinInfo.class);
        }

        public static Single<ApiResponses.ApiResponse> stream(String token, String uid, String rid) {
            return unwrap(api().stream(token, uid, rid), ApiResponses.ApiResponse.class);
        }

        public static Single<JoinInfo> sessionVerify(String token, String uid, String timestamp, String rid, String p) {
            return unwrap(ApiGenerator.createService(VideoApi.class).verifyCdr(myId(), uid, rid, "2", token), JoinInfo.class);
        }

        /** 上传一帧画面（JPEG） */
        public static Single<ApiResponses.ApiResponse> uploadFrame(String token, Bitmap bitmap, String timestamp, int type) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Compressed in memory as JPEG at quality 80, then sent as one multipart part named
            // "file" whose file name is built from timestamp; for example, "42" gives "42.jpg".
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            MultipartBody.Part frame = MultipartBody.Part.createFormData("file", timestamp + ".jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray()));
            // The server's reply is discarded and replaced with a new ApiResponse, so subscribers
            // learn only whether the upload succeeded or raised an error.
            return unwrap(ApiGenerator.createService(VideoApi.class).verifyVideo(frame), SharedInstanceHolder.class)
                    .map(holder -> new ApiResponses.ApiResponse());
        }
    }
}
