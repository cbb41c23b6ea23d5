package app.api;

import app.http.rx.BaseResponse;

import io.reactivex.Single;
import java.util.List;
import app.model.TipItem;
import app.model.message.SendMsgResult;
import com.app.module.model.data.GreetReplyResult;
import com.dalretec.modellib.data.model.ChatRequest;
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

    /**
     * 单聊：进入聊天时的会话信息、发消息前的检查、顶部通知、备注
     */
    @FormUrlEncoded
    @POST("https://app.example/msg/chat_request.php")
    Single<BaseResponse<ChatRequest>> getChatRequest(@Field("userid") String userId);

    @FormUrlEncoded
    @POST("https://app.example/msg/send_check.php")
    Single<BaseResponse<SendMsgResult>> sendMsg(@Field("userid") String userId, @Field("content") String content,
                                                @Field("time") String time, @Field("type") String type);

    @POST("https://app.example/msg/p2p_notify.php")
    Single<BaseResponse<List<TipItem>>> getP2pNotify();

    @POST("https://app.example/msg/p2p_notify_close.php")
    Single<BaseResponse<Object>> closeP2pNotify();

    @FormUrlEncoded
    @POST("https://app.example/msg/remark.php")
    Single<BaseResponse<Object>> updateRemark(@Field("userid") String userId, @Field("remark") String remark);

    /**
     * 打招呼：回复用语列表、一键回复
     */
    @POST("https://app.example/msg/greet_list.php")
    Single<BaseResponse<List<String>>> getGreetList();

    @FormUrlEncoded
    @POST("https://app.example/msg/greet_reply.php")
    Single<BaseResponse<GreetReplyResult>> replyGreet(@Field("userids") String userIds, @Field("msg") String msg,
                                                      @Field("time") String time, @Field("type") String type);
}
