/*
 * Keeps the logged-in user in one static field and wraps user and payment endpoints as RxJava
 * streams. Every request builds its service with ApiGenerator.createService and passes the reply
 * through ResponseTransformer to get the typed payload. login chains a password login with two
 * profile fetches combined by zip, then stores the profile together with the typed credentials.
 * getCurrentUser and getCallUserInfo return that same stored reference.
 */
package app.data.net.api;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.ApiGenerator;

import android.os.Build;

import app.api.PayApi;
import app.api.UserApi;
import app.data.model.QuickPayList;
import app.http.rx.ResponseTransformer;
import app.http.rx.SharedInstanceHolder;
import app.modellib.data.model.entity.CallUserInfo;
import cn.cyrovan.chatll.mvp.presenter.ApiClient;
import common.model.lib.entity.response.PayConfig;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import repository.BannerService;

/**
 * 当前登录用户：内存里保存一份，掉线（301）时用它的账号密码重新登录
 */
public class AccountManager {

    /**
     * Null until login succeeds or saveCallUserInfo is called; each later save replaces it.
     */
    public static CallUserInfo currentUser;

    public static CallUserInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * Same reference as getCurrentUser, so a change made through one getter is seen through the
     * other.
     */
    public static CallUserInfo getCallUserInfo() {
        return currentUser;
    }

    public static void saveCallUserInfo(CallUserInfo user) {
        currentUser = user;
    }

    /**
     * 用户名即 userid，密码登录：保存登录信息，再取自己的资料保存为当前用户（带上账号密码），发出当前用户
     */
    public static Single<CallUserInfo> login(final String username, final String password) {
        // Only username and password are sent; the other six loginAccount arguments are null.
        return ApiGenerator.createService(UserApi.class)
                .loginAccount(null, null, username, password, null, null, null, null)
                .compose(ResponseTransformer.<LoginInfo>getInstance(LoginInfo.class))
                .flatMap(new Function<LoginInfo, Single<CallUserInfo>>() {
                    @Override
                    public Single<CallUserInfo> apply(LoginInfo info) {
                        // Login info is saved before the profile requests start, so it stays saved
                        // even if one of those requests later fails.
                        BannerService.saveLoginInfo(info);
                        // zip fails as a whole if either profile request fails, and in that case
                        // no current user is saved.
                        return Single.zip(requestSelfInfo(info.userid), ApiClient.LoginManager.getUserInfo(info.userid),
                                new BiFunction<CallUserInfo, UserInfo, CallUserInfo>() {
                                    @Override
                                    public CallUserInfo apply(CallUserInfo user, UserInfo userInfo) {
                                        // The credentials come from this method's arguments and
                                        // are copied onto the fetched profile before it is saved,
                                        // so the stored user holds what was typed at login.
                                        user.username = username;
                                        user.password = password;
                                        saveCallUserInfo(user);
                                        BannerService.saveUserInfo(userInfo);
                                        return user;
                                    }
                                });
                    }
                });
    }

    /**
     * 某个场景（如 101 充值页）可用的支付方式，取自支付通道列表
     */
    public static Flowable<PayConfig> getPayConfig(int scene, boolean localData) {
        // The device manufacturer is sent with the scene as text, so scene 101 goes out as "101";
        // the second argument is null.
        return ApiGenerator.createService(PayApi.class)
                .getQuickList(Build.MANUFACTURER, null, String.valueOf(scene))
                .compose(ResponseTransformer.<QuickPayList>getInstance(QuickPayList.class))
                .map(new Function<QuickPayList, PayConfig>() {
                    @Override
                    public PayConfig apply(QuickPayList list) {
                        // Only payList is copied; every other field of the new PayConfig keeps its
                        // default value.
                        PayConfig config = new PayConfig();
                        config.payList = list.payList;
                        return config;
                    }
                }).toFlowable();
    }

    /**
     * 查看某个用户的资料
     */
    public static Single<CallUserInfo> getUserInfo(String userId) {
        // Same request as requestUserInfo; the result is not stored as the current user.
        return requestUserInfo(userId);
    }

    public static Single<CallUserInfo> requestUserInfo(String userId) {
        // The second getUserInfo argument is always null here.
        return ApiGenerator.createService(UserApi.class)
                .getUserInfo(userId, null)
                .compose(ResponseTransformer.<CallUserInfo>getInstance(CallUserInfo.class));
    }

    /**
     * 查看自己的资料，与查看他人的接口相同
     */
    public static Single<CallUserInfo> requestSelfInfo(String userId) {
        return requestUserInfo(userId);
    }

    /**
     * Follow and unfollow do not update the followed flag of any stored CallUserInfo; the caller
     * sees only the reply.
     */
    public static Single<SharedInstanceHolder> follow(String userId) {
        return ApiGenerator.createService(UserApi.class)
                .addFollow(userId)
                .compose(ResponseTransformer.<SharedInstanceHolder>getInstance(SharedInstanceHolder.class));
    }

    public static Single<SharedInstanceHolder> unfollow(String userId) {
        return ApiGenerator.createService(UserApi.class)
                .deleteFollow(userId)
                .compose(ResponseTransformer.<SharedInstanceHolder>getInstance(SharedInstanceHolder.class));
    }

    /** 通话中的人脸检测：上传一帧（base64 JPEG） */
    public static Single<SharedInstanceHolder> faceVerify(String base64Image) {
        // The image string is sent exactly as given, so the caller must encode the frame to base64
        // first.
        return ApiGenerator.createService(UserApi.class)
                .analyzeFace(base64Image)
                .compose(ResponseTransformer.<SharedInstanceHolder>getInstance(SharedInstanceHolder.class));
    }
}
