/*
 * Static facade over the message and nearby Retrofit services. Each method builds a service
 * through ApiGenerator, calls one endpoint and composes ResponseTransformer, which unwraps the
 * server envelope into the typed payload. Nothing is sent until the returned Single or Flowable is
 * subscribed, and each subscription sends the request again. Blacklist, greeting, report, chat
 * request, send and notice calls all follow this pattern; addBlack and removeBlack are aliases of
 * the blacklist methods.
 */
package lib.model.data.repo;

import com.dalretec.modellib.net.ApiGenerator;

import app.api.MessageApi;
import app.api.NearbyApi;
import app.http.rx.ResponseTransformer;
import app.http.rx.SharedInstanceHolder;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.lang.reflect.Type;
import java.util.List;
import com.google.gson.reflect.TypeToken;
import app.model.OneClickReply;
import app.model.TipItem;
import app.model.message.SendMsgResult;
import com.app.module.model.data.GreetReplyResult;
import com.dalretec.modellib.data.model.ChatRequest;
import lib.model.data.db.entity.RecentContactsInfo;

/**
 * 消息相关接口
 */
public class MessageRepository {

    /**
     * 私聊列表头部数据（结果在主线程回调）
     */
    public static Flowable<RecentContactsInfo> getRecentHeadData() {
        // Turned into a Flowable after unwrapping, so Flowable subscribers such as SafeObserver
        // can consume it.
        return ApiGenerator.createService(MessageApi.class)
                .getRecentHeadData()
                .compose(ResponseTransformer.<RecentContactsInfo>getInstance(RecentContactsInfo.class))
                .toFlowable();
    }

    public static Single<SharedInstanceHolder> addToBlacklist(String userId) {
        // One setBlacklist endpoint serves both directions: 1 adds the user here and 0 removes
        // them in removeFromBlacklist.
        return ApiGenerator.createService(MessageApi.class)
                .setBlacklist(userId, 1)
                .compose(ResponseTransformer.<SharedInstanceHolder>getInstance(SharedInstanceHolder.class));
    }

    public static Single<SharedInstanceHolder> removeFromBlacklist(String userId) {
        return ApiGenerator.createService(MessageApi.class)
                .setBlacklist(userId, 0)
                .compose(ResponseTransformer.<SharedInstanceHolder>getInstance(SharedInstanceHolder.class));
    }

    /**
     * 打招呼，time 为当前秒数
     */
    public static Single<Object> sendGreet(String userId, String time) {
        // The third argument of accostUser is always null from this method.
        return ApiGenerator.createService(NearbyApi.class)
                .accostUser(userId, time, null)
                .compose(ResponseTransformer.<Object>getInstance(Object.class));
    }

    /**
     * 举报用户，reason 为举报理由的 code
     */
    public static Single<SharedInstanceHolder> report(String userId, int reason) {
        // reason is sent as given; the codes in ReportReason.getList run from 1 to 5.
        return ApiGenerator.createService(NearbyApi.class)
                .reportUser(userId, reason)
                .compose(ResponseTransformer.<SharedInstanceHolder>getInstance(SharedInstanceHolder.class));
    }

    public static Single<ChatRequest> getChatRequest(String userId) {
        return ApiGenerator.createService(NearbyApi.class)
                .getChatRequest(userId)
                .compose(ResponseTransformer.<ChatRequest>getInstance(ChatRequest.class));
    }

    /**
     * 发消息前的检查与计费，type 为消息类型名
     */
    public static Single<SendMsgResult> sendMsg(String userId, String content, String time, String type) {
        // time and type are passed through unchanged, and the fourth argument is always null.
        return ApiGenerator.createService(NearbyApi.class)
                .sendChatRequest(userId, content, time, null, type)
                .compose(ResponseTransformer.<SendMsgResult>getInstance(SendMsgResult.class));
    }

    public static Single<List<TipItem>> getP2pNotify() {
        // A TypeToken keeps the TipItem element type of List<TipItem>, which a Class literal would
        // lose to erasure, so each element is parsed as a TipItem.
        Type type = new TypeToken<List<TipItem>>() {}.getType();
        return ApiGenerator.createService(NearbyApi.class)
                .getChatNotices()
                .compose(ResponseTransformer.<List<TipItem>>getInstance(type));
    }

    /**
     * Only success or failure matters here, so the payload is unwrapped as a plain Object.
     */
    public static Single<Object> closeP2pNotify() {
        return ApiGenerator.createService(NearbyApi.class)
                .deleteChatNotice()
                .compose(ResponseTransformer.<Object>getInstance(Object.class));
    }

    public static Single<Object> updateRemark(String userId, String remark) {
        return ApiGenerator.createService(NearbyApi.class)
                .updateRemark(userId, remark)
                .compose(ResponseTransformer.<Object>getInstance(Object.class));
    }

    public static Single<SharedInstanceHolder> addBlack(String userId) {
        // Alias; behaves exactly like addToBlacklist.
        return addToBlacklist(userId);
    }

    public static Single<SharedInstanceHolder> removeBlack(String userId) {
        // Alias; behaves exactly like removeFromBlacklist.
        return removeFromBlacklist(userId);
    }

    public static Single<List<String>> getGreetList() {
        // Same TypeToken approach as getP2pNotify, so the payload parses to a List<String>.
        Type type = new TypeToken<List<String>>() {}.getType();
        return ApiGenerator.createService(MessageApi.class)
                .getGreetList()
                .compose(ResponseTransformer.<List<String>>getInstance(type));
    }

    /**
     * 一键回复打招呼，userIds 为 JSON 数组
     */
    public static Single<GreetReplyResult> replyGreet(String userIds, String msg, String time, String type) {
        // The envelope is unwrapped as OneClickReply and then cast to GreetReplyResult for
        // callers; the fourth argument is always null.
        return ApiGenerator.createService(NearbyApi.class)
                .oneClickReply(userIds, msg, time, null, type)
                .compose(ResponseTransformer.<OneClickReply>getInstance(OneClickReply.class))
                .cast(GreetReplyResult.class);
    }
}
