package app.api;

import app.http.rx.BaseResponse;

import io.reactivex.Single;
import lib.model.data.db.entity.RecentContactsInfo;
import retrofit2.http.POST;

public interface MessageApi {
    /**
     * 私聊列表头部：置顶会话与分组入口
     */
    @POST("https://app.example/msg/recent_head.php")
    Single<BaseResponse<RecentContactsInfo>> getRecentHeadData();
}
