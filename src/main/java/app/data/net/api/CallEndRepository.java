/*
 * Declares a Retrofit form-POST endpoint for ending a call, plus a static helper. The helper
 * builds the service through ApiGenerator and unwraps the BaseResponse into CallEndInfo. The
 * caller supplies every field as text, including the duration.
 */
package app.data.net.api;

import com.dalretec.modellib.net.ApiGenerator;

import app.data.net.model.entity.CallEndInfo;
import app.http.rx.BaseResponse;
import app.http.rx.ResponseTransformer;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 通话结束：上报时长与挂断原因，取回服务端算出的时长与花费
 */
public class CallEndRepository {

    /**
     * Each argument becomes the form field named in its annotation; fetchEndData passes its
     * parameters in this same order.
     */
    public interface CallEndApi {
        @FormUrlEncoded
        @POST("https://api.example/video/call_end.php")
        Single<BaseResponse<CallEndInfo>> callEnd(@Field("roomid") String roomId, @Field("to_userid") String otherAccId,
                                                  @Field("userid") String myAccId, @Field("duration") String duration,
                                                  @Field("hangup_reason") String hangupReason);
    }

    /**
     * duration and hangupReason are passed on unchanged; the duration the server computes comes
     * back in CallEndInfo.
     */
    public static Single<CallEndInfo> fetchEndData(String roomId, String otherAccId, String myAccId, String duration, String hangupReason) {
        return ApiGenerator.createService(CallEndApi.class)
                .callEnd(roomId, otherAccId, myAccId, duration, hangupReason)
                .compose(ResponseTransformer.<CallEndInfo>getInstance(CallEndInfo.class));
    }
}
