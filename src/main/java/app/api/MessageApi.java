package app.api;

import app.http.rx.BaseResponse;

import io.reactivex.Single;
import lib.model.data.db.entity.RecentContactsInfo;
import app.http.rx.SharedInstanceHolder;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageApi {
    /**
     * 私聊列表头部：置顶会话与分组入口
     */
    @POST("https://app.example/msg/recent_head.php")
    Single<BaseResponse<RecentContactsInfo>> getRecentHeadData();

    /**
     * 拉黑 / 取消拉黑
     */
    @FormUrlEncoded
    @POST("https://app.example/msg/blacklist_add.php")
    Single<BaseResponse<SharedInstanceHolder>> addBlacklist(@Field("userid") String userId);

    @FormUrlEncoded
    @POST("https://app.example/msg/blacklist_del.php")
    Single<BaseResponse<SharedInstanceHolder>> removeBlacklist(@Field("userid") String userId);

    /**
     * 打招呼：返回 info（text_ext、msg，语音时另有 duration）
     */
    @FormUrlEncoded
    @POST("https://app.example/user/accost/greet.php")
    Single<BaseResponse<Object>> sendGreet(@Field("userid") String userId, @Field("time") String time);
}
