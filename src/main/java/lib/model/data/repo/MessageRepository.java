package lib.model.data.repo;

import com.dalretec.modellib.net.ApiGenerator;

import app.api.MessageApi;
import app.http.rx.ResponseTransformer;
import io.reactivex.Flowable;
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
}
