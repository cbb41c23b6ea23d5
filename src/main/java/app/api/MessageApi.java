package app.api;

import app.http.rx.BaseResponse;

import io.reactivex.Single;
import java.util.List;
import app.net.api.ApiUrls;
import lib.model.data.db.entity.RecentContactsInfo;
import app.http.rx.SharedInstanceHolder;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 消息相关接口中 NearbyApi / UserApi 没有声明的几个
 */
public interface MessageApi {
    /**
     * 私聊列表头部：置顶会话与分组入口
     */
    @POST("https://app.example/msg/recent_head.php")
    Single<BaseResponse<RecentContactsInfo>> getRecentHeadData();

    /**
     * 拉黑 / 取消拉黑：status 1 拉黑，0 取消
     */
    @FormUrlEncoded
    @POST(ApiUrls.blacklistUrl)
    Single<BaseResponse<SharedInstanceHolder>> setBlacklist(@Field("userid") String userId, @Field("status") int status);

    /**
     * 打招呼：回复用语列表
     */
    @POST("https://app.example/msg/greet_list.php")
    Single<BaseResponse<List<String>>> getGreetList();
}
