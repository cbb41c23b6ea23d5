/*
 * Retrofit calls for accounts and social features: verification codes, registration and the login
 * variants, password resets, profile and media updates, uploads, greetings, follows, user info,
 * call notices, supei matching, red packets, blind boxes and menu data. Each method returns a cold
 * RxJava Single or Flowable, so the request runs only when subscribed. App replies come in a
 * BaseResponse envelope, except for requestUrl. Several URLs back more than one method:
 * user/update.php serves five profile updates, user/followlist/json.php two list types, and
 * sayhello_list.php is parsed as either FullLanguge or SetSayHelloInfo. Each of these methods
 * sends its own subset of fields and parses the reply into its own model.
 */
package app.api;

import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.FullLanguge;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;
import com.dalretec.modellib.data.model.msg.RandomBoxCheckInfo;

import app.data.model.MenuExtension;
import app.data.model.GuardInfo;
import app.modellib.data.model.entity.CallUserInfo;
import app.data.model.NoFaceTip;
import app.data.model.RedPacketDetails;
import app.data.model.RedPacketResult;
import app.data.model.SupeiIndex;
import app.data.model.SupeiStartResult;
import app.data.model.Banner;
import app.data.model.AlbumSetting;
import com.dalretec.modellib.data.model.LoginInfo;
import app.data.model.ClubInviteItem;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import app.http.rx.BaseResponse;
import app.http.rx.SharedInstanceHolder;

public interface UserApi {
    /**
     * pos is a primitive int, so it is always added to the query string, even when it is zero.
     */
    @GET("https://app.example/user/banner.php")
    Single<BaseResponse<Banner>> getBanners(@Query("pos") int pos);

    /**
     * type is a primitive int and is always sent. sign and encrypt are posted exactly as the
     * caller builds them, so any change to how they are produced must be made in the calling code.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/verifycode.php")
    Single<BaseResponse<SharedInstanceHolder>> sendVerifyCode(@Field("type") int type, @Field("areacode") String areaCode,
                                                          @Field("mobile") String mobile, @Field("udid") String udid,
                                                          @Field("sign") String sign, @Field("encrypt") String encrypt);

    /**
     * 注册登录
     */
    @FormUrlEncoded
    @POST("https://app.example/user/register.php")
    Single<BaseResponse<LoginInfo>> registerAccount(@Field("areacode") String areacode, @Field("mobile") String mobile,
                                                @Field("verifycode") String verifycode, @Field("devicetoken") String devicetoken,
                                                @Field("password") String password, @Field("sign") String sign,
                                                @Field("encrypt") String encrypt);

    /**
     * 使用验证码登录
     */
    @FormUrlEncoded
    @POST("https://app.example/user/login/codelogin.php")
    Single<BaseResponse<LoginInfo>> loginByCode(@Field("areacode") String areacode, @Field("mobile") String mobile,
                                            @Field("verifycode") String verifycode, @Field("devicetoken") String devicetoken,
                                            @Field("device") String device, @Field("sign") String sign, @Field("encrypt") String encrypt);

    /**
     * 使用密码登录
     */

    @FormUrlEncoded
    @POST("https://app.example/user/login.php")
    Single<BaseResponse<LoginInfo>> loginAccount(@Field("areacode") String areacode, @Field("mobile") String mobile, @Field("userid") String userId,
                                             @Field("password") String password, @Field("devicetoken") String devicetoken,
                                             @Field("device") String device, @Field("sign") String sign, @Field("encrypt") String encrypt);

    /**
     * 快速登陆
     */
    @FormUrlEncoded
    @POST("https://app.example/user/quicklogin.php")
    Single<BaseResponse<LoginInfo>> quickLogin(@Field("logintoken") String logintoken, @Field("devicetoken") String devicetoken,
                                           @Field("device") String device, @Field("sign") String sign);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("https://app.example/user/openid_login.php")
    Single<BaseResponse<LoginInfo>> loginWithOpenId(@Field("type") String type, @Field("openid") String openid,
                                                @Field("unionid") String unionid, @Field("name") String name, @Field("gender") int gender,
                                                @Field("iconurl") String iconurl, @Field("devicetoken") String devicetoken,
                                                @Field("device") String device, @Field("sign") String sign);

    /**
     * Resets a password with a verification code instead of the old password. Only passwd_one
     * carries a password, unlike resetPassword, which posts two.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/dating_login/reset_passwd.php")
    Single<BaseResponse<SharedInstanceHolder>> resetDatingPassword(@Field("areacode") String areacode, @Field("mobile") String mobile,
                                                               @Field("verifycode") String verifycode,
                                                               @Field("passwd_one") String passwdOne, @Field("sign") String sign,
                                                               @Field("encrypt") String encrypt);

    /**
     * The old password goes out as passwd_one and the new one as passwd_two. No sign or encrypt
     * fields are sent, unlike the code-based reset.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/login/reset_passwd.php")
    Single<BaseResponse<SharedInstanceHolder>> resetPassword(@Field("passwd_one") String oldPassword, @Field("passwd_two") String newPassword);

    /**
     * 获取固定打招呼列表
     */
    @FormUrlEncoded
    @POST("https://app.example/user/accost/sayhello_list.php")
    Single<BaseResponse<List<FullLanguge>>> getSayHelloList(@Field("mediatype") String mediatype);

    /**
     * 同 getSayHelloList，按打招呼设置页的数据（SetSayHelloInfo）解析
     */
    @FormUrlEncoded
    @POST("https://app.example/user/accost/sayhello_list.php")
    Single<BaseResponse<List<SetSayHelloInfo>>> getSayHelloWords(@Field("mediatype") String mediatype);

    /**
     * Follows a user by userid in a GET query; deleteFollow calls the matching delfollow.php with
     * the same parameter.
     */
    @GET("https://app.example/user/addfollow.php")
    Single<BaseResponse<SharedInstanceHolder>> addFollow(@Query("userid") String userId);

    /**
     * 取消关注
     */
    @GET("https://app.example/user/delfollow.php")
    Single<BaseResponse<SharedInstanceHolder>> deleteFollow(@Query("userid") String userId);

    /**
     * Gender is a boxed Integer and every other field is a reference type, so a caller may pass
     * null for any value. Retrofit leaves a null field out of the form body, so only the changed
     * fields are sent.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/update.php")
    Single<BaseResponse<UserUpdateResp>> updateProfile(@Field("nickname") String nickName, @Field("birthday") String birthday,
                                                   @Field("gender") Integer gender, @Field("signtext") String signtext,
                                                   @Field("iconurl") String iconurl,
                                                   @Field("devicetoken") String deviceToken, @Field("invite") String invite);

    /**
     * Sends the same fields as updateProfile plus nickname_status. Retrofit maps each parameter to
     * a fixed field name, so sending the extra value needs its own method signature.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/update.php")
    Single<BaseResponse<UserUpdateResp>> updateProfileWithStatus(@Field("nickname") String nickName, @Field("birthday") String birthday,
                                                             @Field("gender") Integer gender, @Field("signtext") String signtext,
                                                             @Field("iconurl") String iconurl,
                                                             @Field("devicetoken") String deviceToken, @Field("invite") String invite,
                                                             @Field("nickname_status") String nickNameStatus);

    /**
     * Height and weight are sent as strings, so the caller chooses the unit and number format.
     * None of the other update.php fields are sent.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/update.php")
    Single<BaseResponse<UserUpdateResp>> updateUserAttributes(@Field("profession") String profession, @Field("height") String height, @Field("weight") String weight);

    /**
     * pictures is posted as video_pictures_url and videoPictures as image_video_url; only these
     * two fields are sent.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/update.php")
    Single<BaseResponse<UserUpdateResp>> updateMedia(@Field("video_pictures_url") String pictures, @Field("image_video_url") String videoPictures);

    /**
     * 修改头像（上传后得到的地址）
     */
    @FormUrlEncoded
    @POST("https://app.example/user/update.php")
    Single<BaseResponse<UserUpdateResp>> updateAvatar(@Field("avatar") String avatar);

    /**
     * 添加打招呼
     */
    @FormUrlEncoded
    @POST("https://app.example/user/accost/sayhello_add.php")
    Single<BaseResponse<Map<String, String>>> addSayHello(@Field("content") String content, @Field("mediatype") String mediatype,
                                                      @Field("filesize") long filesize, @Field("url") String url);

    /**
     * 删除打招呼
     *
     * @param id 打招呼ID
     */
    @FormUrlEncoded
    @POST("https://app.example/user/accost/sayhello_delete.php")
    Single<BaseResponse<SharedInstanceHolder>> deleteSayHello(@Field("id") String id);

    /**
     * 获取守护信息
     *
     * @param userId 用户ID
     */
    @GET("https://app.example/user/guardquery.php")
    Single<BaseResponse<GuardInfo>> getGuardInfo(@Query("userid") String userId);

    /**
     * 上传二进制文件
     */
    @Multipart
    @POST("https://app.example/user/upload.php")
    Single<BaseResponse<Map<String, String>>> uploadFile(@Part MultipartBody.Part file);

    /**
     * 上传视频封面二进制文件
     */
    @Multipart
    @POST("https://app.example/user/upload/image_video.php")
    Single<BaseResponse<Map<String, String>>> uploadImageVideo(@Part MultipartBody.Part file);

    /**
     * 上传打招呼文件
     */
    @Multipart
    @POST("https://app.example/user/accost/update_video.php")
    Single<BaseResponse<Map<String, String>>> uploadAccostVideo(@Part MultipartBody.Part file);

    /**
     * 上传约会相册照片
     */
    @Multipart
    @POST("https://app.example/user/dating_upload.php")
    Single<BaseResponse<Map<String, String>>> uploadDatingMedia(@Part MultipartBody.Part file);

    /**
     * 设置约会相册
     */
    @FormUrlEncoded
    @POST("https://app.example/user/dating_album_photo/set.php")
    Single<BaseResponse<AlbumSetting>> setAlbumPhotos(@Field("all_album") String allAlbum);

    /**
     * 人脸检测
     */
    @FormUrlEncoded
    @POST("https://app.example/user/face_detection/analyze")
    Single<BaseResponse<SharedInstanceHolder>> analyzeFace(@Field("image") String imageByteStr);

    /**
     * Parameterless GET whose payload is a bare String inside the BaseResponse envelope rather
     * than a model object.
     */
    @GET("https://app.example/user/viewinfo/fishing_token")
    Single<BaseResponse<String>> getFishingToken();

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("https://app.example/user/viewinfo.php")
    Single<BaseResponse<CallUserInfo>> getUserInfo(@Field("userid") String userId, @Field("username") String userName);

    /**
     * Overload of getUserInfo that adds roomid, club_roomid and refer to the same viewinfo.php
     * post. Null values are omitted, so passing null for the three extra values sends the same
     * form as the two-argument version.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/viewinfo.php")
    Single<BaseResponse<CallUserInfo>> getUserInfo(@Field("userid") String userId, @Field("username") String userName,
                                               @Field("roomid") String roomId, @Field("club_roomid") String clubRoomId,
                                               @Field("refer") String refer);


    /**
     * 获取关注列表
     */
    @FormUrlEncoded
    @POST("https://app.example/user/followlist/json.php")
    Single<BaseResponse<List<ClubInviteItem>>> getFollowList(@Field("tab") String tab, @Field("offset") String offset,
                                                         @Field("scene") String scene, @Field("limit") String limit);

    /**
     * Posts both user ids, with channelCall sent as channelid, plus a timestamp and sign supplied
     * by the caller. The reply payload is read as SharedInstanceHolder.
     */
    @FormUrlEncoded
    @POST("https://app.example/video/session/call_no_income.php")
    Single<BaseResponse<SharedInstanceHolder>> reportCallNoIncome(@Field("caller_userid") String callerUserId,
                                                              @Field("called_userid") String calledUserId,
                                                              @Field("channelid") String channelCall,
                                                              @Field("timestamp") String timestamp,
                                                              @Field("sign") String sign);

    /**
     * Like reportCallNoIncome, but carries only the called user's id. The timestamp is a String
     * here, so the caller formats it.
     */
    @FormUrlEncoded
    @POST("https://app.example/video/session/send_notice.php")
    Single<BaseResponse<SharedInstanceHolder>> sendCallNotice(@Field("called_userid") String calledUserId,
                                                          @Field("channelid") String channelCall,
                                                          @Field("timestamp") String timestamp,
                                                          @Field("sign") String sign);

    /**
     * 获取关注列表
     *
     * @param offset 起始位置
     * @param limit  每页几条
     */
    @FormUrlEncoded
    @POST("https://app.example/user/followlist/json.php")
    Single<BaseResponse<List<MsgUserInfo>>> getMsgFollowList(@Field("offset") String offset, @Field("limit") String limit);

    /**
     * Form-posts roomid, cmd and deal. The reply is an untyped string map rather than a model, so
     * callers look values up by key.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/supei/deal_supei")
    Single<BaseResponse<Map<String, String>>> dealSupei(@Field("roomid") String roomid, @Field("cmd") String cmd,
                                                    @Field("deal") String deal);

    /**
     * supei_id travels in the query string, and a null value drops it from the URL.
     */
    @GET("https://app.example/user/supei/supei.php")
    Single<BaseResponse<SupeiIndex>> getSupeiStatus(@Query("supei_id") String supei_id);

    /**
     * Sends no query parameters. The reply shares its SupeiIndex model with getSupeiStatus, so a
     * change to that model affects both calls.
     */
    @GET("https://app.example/user/supei/get_new_index")
    Single<BaseResponse<SupeiIndex>> getNewSupeiIndex();

    /**
     * Sends roomid, cmd and supei_id as query parameters of a GET, whereas quitSupei and dealSupei
     * post similar values as form fields.
     */
    @GET("https://app.example/user/supei/start_supei.php")
    Single<BaseResponse<SupeiStartResult>> startSupei(@Query("roomid") String roomid, @Query("cmd") String cmd, @Query("supei_id") String supeiId);

    /**
     * Counterpart of startSupei, sent over POST. quit is a string form field, and the reply is
     * read as SharedInstanceHolder.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/supei/quit_supei.php")
    Single<BaseResponse<SharedInstanceHolder>> quitSupei(@Field("roomid") String roomid, @Field("cmd") String cmd, @Field("quit") String quit);

    /**
     * Passes scene as a query parameter and parses the reply into FastTextBean.
     */
    @GET("https://app.example/user/supei/supei_index_text")
    Single<BaseResponse<FastTextBean>> getSupeiIndexText(@Query("scene") String scene);

    /**
     * 发红包
     */
    @FormUrlEncoded
    @POST("https://app.example/user/putpackets.php")
    Single<BaseResponse<RedPacketInfo>> putRedPackets(@Field("roomid") String roomid, @Field("goldnum") String goldnum, @Field("num") String num, @Field("remark") String remark);

    /**
     * 抢红包
     *
     * @param redpacket_id 红包id
     * @param timestamp    时间戳
     */
    @FormUrlEncoded
    @POST("https://app.example/user/getredpacket.php")
    Single<BaseResponse<RedPacketResult>> grabRedPacket(@Field("redpacket_id") String redpacket_id, @Field("timestamp") long timestamp, @Field("sign") String sign);

    /**
     * 开红包
     *
     * @param redpacket_id 红包id
     * @param timestamp    时间戳
     */
    @FormUrlEncoded
    @POST("https://app.example/user/getredpacket/openpacket.php")
    Single<BaseResponse<RedPacketResult>> openRedPacket(@Field("redpacket_id") String redpacket_id, @Field("timestamp") long timestamp, @Field("sign") String sign, @Field("scene") String scene);

    /**
     * 领取红包详情
     *
     * @param redpacket_id 红包id
     * @param timestamp    时间戳
     */
    @FormUrlEncoded
    @POST("https://app.example/user/getredpacket/getpacketdetails.php")
    Single<BaseResponse<RedPacketDetails>> getRedPacketDetails(@Field("redpacket_id") String redpacket_id, @Field("timestamp") String timestamp, @Field("sign") String sign);


    /**
     * 获取随机名字
     *
     * @param gender 性别
     */
    @GET("https://app.example/user/register/rand_nickname")
    Single<BaseResponse<Map<String, String>>> getRandomNickname(@Query("gender") String gender);

    /**
     * Posts a single id form field; the reply payload is read as SharedInstanceHolder.
     */
    @FormUrlEncoded
    @POST("https://app.example/user/accost/read_save.php")
    Single<BaseResponse<SharedInstanceHolder>> markSayHelloRead(@Field("id") String id);

    /**
     * 获取视频聊天是否需要上传头像
     */
    @GET("https://app.example/video/cdr/call_no_face_tip")
    Single<BaseResponse<NoFaceTip>> getNoFaceTip();

    /**
     * 开启盲盒
     *
     * @param boxId 盲盒包裹id
     */
    @FormUrlEncoded
    @POST("https://app.example/user/box/openBoxApi")
    Single<BaseResponse<RandomBoxPrizeResult>> openRandomBox(@Field("boxid") String boxId);

    /**
     * 检测盲盒是否打开，是否有奖品
     *
     * @param boxId 盲盒包裹id
     */
    @FormUrlEncoded
    @POST("https://app.example/user/box/boxIsOpen")
    Single<BaseResponse<RandomBoxCheckInfo>> checkBoxOpened(@Field("boxid") String boxId);

    /**
     * Parameterless GET under video/cdr whose payload is a bare String, so the caller parses any
     * structure in it.
     */
    @GET("https://app.example/video/cdr/get_touzi")
    Single<BaseResponse<String>> getDiceResult();

    /**
     * 上传错误日志
     */
    @Multipart
    @POST("https://app.example/user/upload/err_log.php")
    Single<BaseResponse<SharedInstanceHolder>> uploadErrLog(@Part MultipartBody.Part... files);

    /**
     * 获取导航栏menu列表接口
     */
    @GET("https://app.example/user/viewinfo/menu_extension")
    Single<BaseResponse<MenuExtension>> getMenuExtension();

    /**
     * Unlike the other methods, this returns a Flowable of SharedInstanceHolder parsed straight
     * from the body, with no BaseResponse envelope. A relative url is resolved against the base
     * URL, while an absolute one is used as given.
     */
    @GET
    Flowable<SharedInstanceHolder> requestUrl(@Url String url);
}
