/*
 * Wraps a NIM local message query in an RxJava Single that yields the most recent one-to-one
 * messages with an account as HistoryMsg items, each holding text and direction. The query starts
 * only when the Single is subscribed, and every subscription runs it again. It is anchored on a
 * fresh, unsaved tip message, so it searches back from the present. The SDK callback completes the
 * Single with the mapped list or fails it with an error.
 */
package lib.model.data.api;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import lib.model.data.store.model.HistoryMsg;

/**
 * 与某个用户的本地单聊记录（取最近 HISTORY_LIMIT 条，按时间先后）
 */
public class ChatHistoryRepository {

    /**
     * Largest number of messages one query returns; it is passed to the SDK as the limit.
     */
    public static final int HISTORY_LIMIT = 20;

    public static Single<List<HistoryMsg>> getHistory(final String account) {
        return Single.create(new SingleOnSubscribe<List<HistoryMsg>>() {
            @Override
            public void subscribe(final SingleEmitter<List<HistoryMsg>> emitter) {
                // 以一条未保存的新消息为锚点，向旧的方向查
                IMMessage anchor = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);
                // QUERY_OLD walks backwards from the anchor; the final flag asks for ascending
                // order, which gives the oldest-first list the class doc describes.
                NIMClient.getService(MsgService.class)
                        .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                        .setCallback(new RequestCallback<List<IMMessage>>() {
                            @Override
                            public void onSuccess(List<IMMessage> messages) {
                                List<HistoryMsg> list = new ArrayList<>();
                                // A null result counts as no history, so subscribers get an empty
                                // list and not an error.
                                if (messages != null) {
                                    for (IMMessage message : messages) {
                                        HistoryMsg msg = new HistoryMsg();
                                        msg.content = message.getContent();
                                        // out is true only when the message direction is Out, that
                                        // is, sent by the logged-in account.
                                        msg.out = message.getDirect() == MsgDirectionEnum.Out;
                                        list.add(msg);
                                    }
                                }
                                emitter.onSuccess(list);
                            }

                            @Override
                            public void onFailed(int code) {
                                // SDK failure codes become a plain Exception carrying the code,
                                // e.g. code 408 yields "query history failed: 408".
                                emitter.onError(new Exception("query history failed: " + code));
                            }

                            @Override
                            public void onException(Throwable exception) {
                                // Exceptions raised inside the SDK reach the subscriber unchanged.
                                emitter.onError(exception);
                            }
                        });
            }
        });
    }
}
