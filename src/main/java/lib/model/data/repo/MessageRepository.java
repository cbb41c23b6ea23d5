package lib.model.data.repo;

import com.dalretec.modellib.net.ApiGenerator;

import app.api.MessageApi;
import app.api.NearbyApi;
import app.http.rx.ResponseTransformer;
import app.http.rx.SharedInstanceHolder;
import io.reactivex.Flowable;
import io.reactivex.Single;
import lib.model.data.db.entity.RecentContactsInfo;

/**
 * 消息相关接口
 */
public class MessageRepository {

    /**
     * 私聊列表头部数据（结果在主线程回调）
     */
    public static Flowable<RecentContactsInfo> getRecentHeadData() {
        return ApiGenerator.createService(MessageApi.class)
                .getRecentHeadData()
                .compose(ResponseTransformer.<RecentContactsInfo>getInstance(RecentContactsInfo.class))
                .toFlowable();
    }

    public static Single<SharedInstanceHolder> addToBlacklist(String userId) {
        return ApiGenerator.createService(MessageApi.class)
                .addBlacklist(userId)
                .compose(ResponseTransformer.<SharedInstanceHolder>getInstance(SharedInstanceHolder.class));
    }

    public static Single<SharedInstanceHolder> removeFromBlacklist(String userId) {
        return ApiGenerator.createService(MessageApi.class)
                .removeBlacklist(userId)
                .compose(ResponseTransformer.<SharedInstanceHolder>getInstance(SharedInstanceHolder.class));
    }

    /**
     * 打招呼，time 为当前秒数
     */
    public static Single<Object> sendGreet(String userId, String time) {
        return ApiGenerator.createService(MessageApi.class)
                .sendGreet(userId, time)
                .compose(ResponseTransformer.<Object>getInstance(Object.class));
    }

    /**
     * 举报用户，reason 为举报理由的 code
     */
    public static Single<SharedInstanceHolder> report(String userId, int reason) {
        return ApiGenerator.createService(NearbyApi.class)
                .reportUser(userId, reason)
                .compose(ResponseTransformer.<SharedInstanceHolder>getInstance(SharedInstanceHolder.class));
    }
}
