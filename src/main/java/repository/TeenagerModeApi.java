/*
 * Posts the guardian password for teenager mode through Retrofit. The Service interface declares
 * the form-encoded call, and teenagerModePassword builds it through ApiGenerator and unwraps the
 * envelope with ResponseTransformer. The request is sent only when the result is subscribed.
 */
package repository;

import app.http.rx.BaseResponse;
import app.http.rx.ResponseTransformer;
import app.http.rx.SharedInstanceHolder;

import com.dalretec.modellib.net.ApiGenerator;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 青少年模式监护密码的请求
 */
public class TeenagerModeApi {

    public interface Service {
        /**
         * type 为 save 时设置密码并开启，为 get 时校验密码并关闭
         */
        @FormUrlEncoded
        @POST("https://app.example/user/teenager_mode/password.php")
        Single<BaseResponse<SharedInstanceHolder>> password(@Field("userid") String userid,
                                                            @Field("password") String password,
                                                            @Field("type") String type);
    }

    /**
     * type is passed through unchecked; only "save" and "get" carry a meaning, as the Service doc
     * states.
     */
    public static Single<SharedInstanceHolder> teenagerModePassword(String userid, String password, String type) {
        return ApiGenerator.createService(Service.class)
                .password(userid, password, type)
                .compose(ResponseTransformer.<SharedInstanceHolder>getInstance(SharedInstanceHolder.class));
    }
}
