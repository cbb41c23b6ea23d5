/*
 * Retrofit calls for the shop, wallet balance, withdrawals, order creation, payment channels,
 * gateway pre-orders, VIP data, history and receipt submission. Each returns a cold RxJava Single
 * that sends its request only when subscribed, and again on every new subscription. Replies arrive
 * in a BaseResponse envelope around the typed payload; three calls read that payload as
 * SharedInstanceHolder, and getWebOrder reads it as Object. Form-encoded POSTs put their @Field
 * values in the body, while the GET calls put @Query values in the URL. Retrofit leaves out any
 * field or query whose value is null, so a null card number or password in createOrder is simply
 * not posted.
 */
package app.api;

import com.dalretec.modellib.data.model.VipBuyNoInfo;

import app.data.model.WalletAccount;
import app.data.model.OrderResult;
import app.data.model.QuickPayList;
import app.data.model.PrepayResult;
import app.data.model.ShopAds;
import app.data.model.ShopItems;
import app.data.model.OpenGoods;

import io.reactivex.Single;

import app.http.rx.BaseResponse;
import app.http.rx.SharedInstanceHolder;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 支付购买相关/第三方充值
 */
public interface PayApi {
    /**
     * 获取商品列表
     *
     * @param limit  分页大小
     * @param offset 偏移量
     * @param brand  品牌
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/shop.php")
    Single<BaseResponse<ShopItems>> getShopItems(@Field("limit") int limit, @Field("offset") int offset, @Field("brand") String brand);

    /**
     * 获取商品的广告
     */
    @GET("https://app.example/pay/shop/shop_ad.php")
    Single<BaseResponse<ShopAds>> getShopAds();

    /**
     * 获取我的余额
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/myaccount.php")
    Single<BaseResponse<WalletAccount>> getMyAccount(@Field("type") String type);


    /**
     * Posts userid and type as form fields to the withdrawal endpoint and computes nothing itself.
     * The reply payload is read as SharedInstanceHolder rather than a dedicated model.
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/withdraw.php")
    Single<BaseResponse<SharedInstanceHolder>> withdrawCoins(@Field("userid") String userid, @Field("type") String type);

    /**
     * 创建交易订单
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/order.php")
    Single<BaseResponse<OrderResult>> createOrder(@Field("productid") String productid, @Field("paymode") String paymode,
                                              @Field("quantity") int quantity, @Field("cardpwd") String cardPwd,
                                              @Field("cardno") String cardNo);

    /**
     * 获取通道列表
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/quicklist.php")
    Single<BaseResponse<QuickPayList>> getQuickList(@Field("brand") String brand, @Field("action") String action, @Field("scene") String scene);

    /**
     * 网关第三方充值请求预下单接口
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/web_order/prepay_request.php")
    Single<BaseResponse<PrepayResult>> requestPrepay(@Field("request_headers") String requestHeader,
                                                 @Field("response_headers") String responseHeader, @Field("body") String postData, @Field("paymode") String paymode);


    /**
     * 网关第三方请求接口
     */
    @GET("https://app.example/pay/web_order.php")
    Single<BaseResponse<Object>> getWebOrder(@Query("paymode") String paymode, @Query("productid") String productId,
                                         @Query("userid") String userid, @Query("ua") String ua,
                                         @Query("url") String url, @Query("_t") String t);

    /**
     * 获取vip列表
     */
    @GET("https://app.example/pay/nobility/index_v2")
    Single<BaseResponse<VipBuyNoInfo>> getNobilityInfo();

    /**
     * 获得消费历史
     *
     * @param type 交易类型
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/history.php")
    Single<BaseResponse<SharedInstanceHolder>> getPayHistory(@Field("type") String type);

    /**
     * 提交收据信息
     *
     * @param paymode     支付通道
     * @param receiptdata 收据凭证
     */
    @FormUrlEncoded
    @POST("https://app.example/pay/notify.php")
    Single<BaseResponse<SharedInstanceHolder>> notifyPayment(@Field("paymode") String paymode, @Field("receiptdata") String receiptdata);

    /**
     * Plain GET with no parameters whose payload is deserialized into OpenGoods. Fields the server
     * renames must be renamed in that model too, or they arrive empty.
     */
    @GET("https://app.example/pay/shop/open_goods_v2")
    Single<BaseResponse<OpenGoods>> getOpenGoods();
}
