/*
 * Wraps the video-setting endpoints: Service declares the Retrofit calls, requestVideoConfig
 * fetches the config or reuses the last one, and updateVideoSetting posts changes. Both unwrap
 * BaseResponse through ResponseTransformer. cachedConfig is static state shared by every caller.
 */
package app.core.data.api;

import com.dalretec.modellib.net.ApiGenerator;

import app.core.data.local.model.VideoConfig;
import app.http.rx.BaseResponse;
import app.http.rx.ResponseTransformer;
import app.http.rx.SharedInstanceHolder;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 当前用户的视频接听设置：查询和修改
 */
public class UserApi {

    public interface Service {
        @GET("https://app.example/setting/video_config.php")
        Single<BaseResponse<VideoConfig>> getVideoConfig();

        @FormUrlEncoded
        @POST("https://app.example/setting/set_video.php")
        Single<BaseResponse<SharedInstanceHolder>> setVideo(@Field("audio_fee") Integer audioFee, @Field("support_flag") Integer supportFlag,
                                                             @Field("video_fee") Integer videoFee);
    }

    /**
     * Written only by a successful requestVideoConfig and null until then; updateVideoSetting does
     * not change it, so cached reads return the last fetched values.
     */
    public static VideoConfig cachedConfig;

    /**
     * fromCache 为 true 且已取到过时直接用上次的结果
     */
    public static Flowable<VideoConfig> requestVideoConfig(boolean fromCache) {
        // With fromCache false, or nothing cached yet, every call goes to the network.
        if (fromCache && cachedConfig != null) {
            return Flowable.just(cachedConfig);
        }
        // The request is sent on subscription, and each subscription makes a new call.
        return ApiGenerator.createService(Service.class)
                .getVideoConfig()
                .compose(ResponseTransformer.<VideoConfig>getInstance(VideoConfig.class))
                .doOnSuccess(new Consumer<VideoConfig>() {
                    @Override
                    public void accept(VideoConfig config) {
                        cachedConfig = config;
                    }
                })
                .toFlowable();
    }

    /**
     * 为 null 的参数不发送
     */
    public static Single<SharedInstanceHolder> updateVideoSetting(Integer audioFee, Integer supportFlag, Integer videoFee) {
        return ApiGenerator.createService(Service.class)
                .setVideo(audioFee, supportFlag, videoFee)
                .compose(ResponseTransformer.<SharedInstanceHolder>getInstance(SharedInstanceHolder.class));
    }
}
