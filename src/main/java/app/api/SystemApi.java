/*
 * Retrofit calls for app start-up and system services: loading the AppConfig and mobile menu,
 * opening a session from device and sign values, checking for a new version, reading the block
 * configuration, streaming file downloads, and the WeChat OAuth exchange. App endpoints reply in a
 * BaseResponse envelope. The three WeChat calls instead parse the bare JSON of the public WeChat
 * API into WechatToken or WXUserInfo.
 */
package app.api;

import com.dalretec.modellib.data.model.WXUserInfo;

import app.core.data.local.model.AppConfig;
import app.data.model.WechatToken;
import app.data.model.BlockConfig;
import app.data.model.NewVersionInfo;
import app.data.model.AndroidMenu;

import io.reactivex.Single;
import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import app.http.rx.BaseResponse;
import app.http.rx.SharedInstanceHolder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SystemApi {
    /**
     * 初始化
     */
    @GET("https://app.example/sys/init.php")
    Single<BaseResponse<AppConfig>> init();

    /**
     * 获取移动界面菜单选项
     */
    @POST("https://app.example/sys/ext/getAndroidMenu")
    Single<BaseResponse<AndroidMenu>> getAndroidMenu();

    /**
     * Form-posts device and sign exactly as given; this interface computes neither value.
     */
    @FormUrlEncoded
    @POST("https://app.example/sys/init/abc.php")
    Single<BaseResponse<SharedInstanceHolder>> initSession(@Field("device") String device, @Field("sign") String sign);

    /**
     * 检测新版本接口
     */
    @GET("https://app.example/sys/ext/get_new.php")
    Single<BaseResponse<NewVersionInfo>> checkNewVersion();

    /**
     * A fixed numeric host, unlike the other endpoints, so changes to the main host do not reach
     * it.
     */
    @GET("https://203.0.113.2/bkdm.php")
    Single<BaseResponse<BlockConfig>> getBlockConfig();

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Flowable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * wechat
     */

    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Single<WechatToken> fetchWechatToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Returns the same WechatToken model as the code exchange, this time obtained from a refresh
     * token. grantType is passed through as given.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/refresh_token")
    Single<WechatToken> refreshWechatToken(@Query("appid") String appid, @Query("refresh_token") String refreshToken, @Query("grant_type") String grantType);

    /**
     * Needs the access token and openid taken from a WechatToken. The reply is parsed directly and
     * is not wrapped in BaseResponse.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Single<WXUserInfo> getWechatUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);
}
