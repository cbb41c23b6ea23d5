/*
 * Declares Retrofit calls that fetch gift lists as RxJava Singles: the full gift shop, one user's
 * gifts, and a list filtered by scene. Each reply comes in a BaseResponse envelope that wraps a
 * List of its own model type.
 */
package app.api;

import com.dalretec.modellib.data.model.gift.Gift;

import app.data.model.UserGift;
import app.data.model.gift.SceneGift;

import io.reactivex.Single;

import java.util.List;

import app.http.rx.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every endpoint is an absolute URL, so Retrofit ignores the client's base URL here. is_all is a
 * primitive int and is always sent.
 */
public interface GiftApi {

    /**
     * 获取礼物列表
     */
    @FormUrlEncoded
    @POST("https://app.example/gift/giftshop.php")
    Single<BaseResponse<List<Gift>>> getGiftShop(@Field("is_all") int is_all, @Field("streams_id") String streams_id);

    /**
     * 获取用户礼物列表
     *
     * @param userid 用户id
     */
    @FormUrlEncoded
    @POST("https://app.example/gift/usergift.php")
    Single<BaseResponse<List<UserGift>>> getUserGifts(@Field("userid") String userid);

    /**
     * 通过场景获取礼物列表
     *
     * @param fromid 用户ID
     */
    @FormUrlEncoded
    @POST("https://app.example/gift/giftshop/getGifts.php")
    Single<BaseResponse<List<SceneGift>>> getGiftsByScene(@Field("scene") String scene, @Field("fromid") String fromid);
}
