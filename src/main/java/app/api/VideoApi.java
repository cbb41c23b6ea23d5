/*
 * Declares the Retrofit endpoints for joining video and audio rooms, opening sessions, verifying
 * and uploading call records, uploading media and fetching a token. Every method returns a Single
 * of a BaseResponse envelope, which ResponseTransformer unwraps to the payload when code is 0.
 * Because each path annotation holds an absolute URL, Retrofit ignores the base URL for those
 * calls, while uploadMultipart takes its whole endpoint from the @Url argument at call time.
 */
package app.api;

import com.dalretec.modellib.data.model.JoinInfo;

import app.http.rx.BaseResponse;
import app.http.rx.SharedInstanceHolder;
import app.model.TalkCloneResult;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VideoApi {

    @POST("https://api.example/video/join.php")
    @FormUrlEncoded
    Single<BaseResponse<JoinInfo>> joinRoom(@Field("userid") String id);

    @POST("https://api.example/video/joinaudio.php")
    @FormUrlEncoded
    Single<BaseResponse<JoinInfo>> joinAudio(@Field("userid") String id);

    @POST("https://api.example/video/session.php")
    @FormUrlEncoded
    Single<BaseResponse<JoinInfo>> joinSession(@Field("caller_userid") String caller, @Field("called_userid") String called, @Field("channelid") String channelId, @Field("streamtype") String streamType, @Field("sign") String sign);

    @POST("https://api.example/video/session/cdr_verify.php")
    @FormUrlEncoded
    Single<BaseResponse<JoinInfo>> verifyCdr(@Field("caller_userid") String caller, @Field("called_userid") String called, @Field("channelid") String channelId, @Field("streamtype") String streamType, @Field("sign") String sign);

    /**
     * Posts to the same endpoint as verifyCdr and differs only by the extra cid field.
     */
    @POST("https://api.example/video/session/cdr_verify.php")
    @FormUrlEncoded
    Single<BaseResponse<JoinInfo>> verifyCdrWithCid(@Field("caller_userid") String caller, @Field("called_userid") String called, @Field("channelid") String channelId, @Field("streamtype") String streamType, @Field("sign") String sign, @Field("cid") String cid);

    /**
     * Each RequestBody goes out as a named part beside the file part, and the target address comes
     * entirely from action.
     */
    @POST
    @Multipart
    Single<BaseResponse<SharedInstanceHolder>> uploadMultipart(@Url String action, @Part MultipartBody.Part file, @Part("channelid") RequestBody channelId, @Part("streamsid") RequestBody streamId, @Part("club_roomid") RequestBody roomId, @Part("s") RequestBody s);

    /**
     * Mind the mapping: callUid is sent as called_userid and creatorUid as caller_userid, the
     * reverse of the parameter order used by the session calls.
     */
    @POST("https://api.example/video/cdr.php")
    @FormUrlEncoded
    Single<BaseResponse<SharedInstanceHolder>> uploadCdr(@Field("called_userid") String callUid, @Field("caller_userid") String creatorUid, @Field("channelid") String channelId, @Field("status") String cdrFlag, @Field("type") String streamType, @Field("hang_up") String hangUp, @Field("talk_time") String talkTime, @Field("hang_up_user") String hangUpUser, @Field("sign") String sign);

    @POST("https://api.example/video/videoverify.php")
    @Multipart
    Single<BaseResponse<SharedInstanceHolder>> verifyVideo(@Part MultipartBody.Part file);

    /**
     * The payload is an untyped Map, so callers read its entries by key after unwrapping.
     */
    @GET("https://api.example/video/cdr/get_token")
    Single<BaseResponse<Map>> getToken(@Query("uid") String uid);

    /**
     * channelId is sent under the cdr_id field name, not channelid.
     */
    @POST("https://api.example/video/cdr/talk_clone.php")
    @FormUrlEncoded
    Single<BaseResponse<TalkCloneResult>> cloneTalk(@Field("called_userid") String callUid, @Field("caller_userid") String creatorUid, @Field("cdr_id") String channelId, @Field("start_call_time") String startCallTime, @Field("call_times") String talkTime);
}
