/*
 * Retrofit calls for user settings: reading the settings record and CRC info, listing video, chat
 * and audio fee rates, changing message, call and greeting options, choosing a fee, and posting
 * feedback. Each fee type pairs a GET that lists FeeRate entries with a GET that sends one choice
 * as the cid query parameter. All replies come in a BaseResponse envelope.
 */
package app.api;

import app.data.model.CrcInfo;
import com.dalretec.modellib.data.model.FeeRate;
import app.data.model.SettingInfo;

import io.reactivex.Single;

import java.util.List;

import app.http.rx.BaseResponse;
import app.http.rx.SharedInstanceHolder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All endpoints are absolute URLs, so the Retrofit base URL has no effect on this interface.
 */
public interface SettingApi {

    @POST("https://app.example/setting/get/getCrc")
    Single<BaseResponse<CrcInfo>> getCrc();

    /**
     * 获取用户设置
     */
    @GET("https://app.example/setting/get.php")
    Single<BaseResponse<SettingInfo>> get();

    /**
     * 获取用户视频聊天费用列表
     */
    @GET("https://app.example/setting/videofeerate.php")
    Single<BaseResponse<List<FeeRate>>> getVideoFeeRates();

    /**
     * 获取用户聊天费用列表
     */
    @GET("https://app.example/setting/chatfeerate.php")
    Single<BaseResponse<List<FeeRate>>> getChatFeeRates();

    /**
     * 获取用户语音费用列表
     */
    @GET("https://app.example/setting/audiofeerate.php")
    Single<BaseResponse<List<FeeRate>>> getAudioFeeRates();

    @FormUrlEncoded
    @POST("https://app.example/setting/set.php")
    Single<BaseResponse<SharedInstanceHolder>> setMessageSettings(@Field("msgaccept") Integer messageAccept, @Field("callaccept") Integer callAccept, @Field("msgcharge") Integer messageCharge);

    /**
     * The flag goes out as a string form field rather than an int, and the reply payload is read
     * as a plain Object.
     */
    @FormUrlEncoded
    @POST("https://app.example/setting/setprivacy/set_say_hello")
    Single<BaseResponse<Object>> setSayHello(@Field("is_say_hello") String isSayHello);

    /**
     * 设置音频聊天费用
     */
    @GET("https://app.example/setting/setaudiofee.php")
    Single<BaseResponse<SharedInstanceHolder>> setAudioFee(@Query("cid") String currentClick);

    /**
     * 设置图文聊天费用
     */
    @GET("https://app.example/setting/setchatfee.php")
    Single<BaseResponse<SharedInstanceHolder>> setChatFee(@Query("cid") String currentClick);

    /**
     * 设置视频聊天费用
     */
    @GET("https://app.example/setting/setvideofee.php")
    Single<BaseResponse<SharedInstanceHolder>> setVideoFee(@Query("cid") String currentClick);

    /**
     * 反馈建议
     *
     * @param contact 用户联系方式
     * @param info    反馈建议内容
     */
    @FormUrlEncoded
    @POST("https://app.example/setting/feedback.php")
    Single<BaseResponse<SharedInstanceHolder>> submitFeedback(@Field("contact") String contact, @Field("info") String info);
}
