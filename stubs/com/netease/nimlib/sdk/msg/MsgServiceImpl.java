// Stand-in for the IM SDK's message service and observers, in memory: messages are stored as sent
// or saved, recent contacts follow each session's last message and unread count, and observers
// are told on the caller's thread.
// Test/start hooks (what the cloud would deliver):
//   MsgServiceImpl.receiveMessage("peer", MessageBuilder.createCustomMessage("peer", SessionTypeEnum.P2P, attachment));
//   MsgServiceImpl.receiveCustomNotification(notification);  // notification.setContent(json) ...
//   MsgServiceImpl.sentNotifications() lists the custom notifications this device sent.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgServiceImpl implements MsgService, MsgServiceObserve {

    private static MsgServiceImpl INSTANCE = new MsgServiceImpl();

    /** 新进程：内存从空开始 */
    public static void reset() {
        INSTANCE = new MsgServiceImpl();
    }

    public static MsgServiceImpl instance() {
        return INSTANCE;
    }

    private final List<IMMessageImpl> messages = new ArrayList<>();
    private final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
    private final List<CustomNotification> sent = new ArrayList<>();
    private MsgAttachmentParser parser;
    private String chattingKey;

    private final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new ArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new ArrayList<>();

    /** 云端下发一条消息 (hook): from fromAccount, stored and told to observers. */
    public static void receiveMessage(String fromAccount, IMMessage msg) {
        INSTANCE.receive(fromAccount, msg);
    }

    /** 云端下发一条自定义通知 (hook) */
    public static void receiveCustomNotification(CustomNotification notification) {
        INSTANCE.tell(INSTANCE.notificationObservers, notification);
    }

    /** 本机发出的自定义通知 */
    public static List<CustomNotification> sentNotifications() {
        return new ArrayList<>(INSTANCE.sent);
    }

    private void receive(String fromAccount, IMMessage message) {
        IMMessageImpl msg = (IMMessageImpl) message;
        msg.fromAccount = fromAccount;
        msg.direct = MsgDirectionEnum.In;
        msg.status = MsgStatusEnum.success;
        msg.time = System.currentTimeMillis();
        // 自定义附件按线上格式(JSON)经注册的解析器还原
        if (msg.msgType == MsgTypeEnum.custom && msg.attachment != null && parser != null) {
            msg.attachment = parser.parse(msg.attachment.toJson(false));
        }
        store(msg);
        tell(receiveObservers, Collections.singletonList(msg));
        notifyRecent(msg);
    }

    private static String key(String id, SessionTypeEnum type) {
        return type + "/" + id;
    }

    private void store(IMMessage message) {
        IMMessageImpl msg = (IMMessageImpl) message;
        if (!messages.contains(msg)) messages.add(msg);
        String k = key(msg.getSessionId(), msg.getSessionType());
        RecentContactImpl recent = recents.get(k);
        if (recent == null) {
            recent = new RecentContactImpl(msg.getSessionId(), msg.getSessionType());
            recents.put(k, recent);
        }
        recent.last = msg;
        if (msg.direct == MsgDirectionEnum.In && msg.countsUnread() && !k.equals(chattingKey)) {
            recent.unreadCount++;
        }
    }

    private void notifyRecent(IMMessage msg) {
        RecentContactImpl recent = recents.get(key(msg.getSessionId(), msg.getSessionType()));
        if (recent != null) tell(recentObservers, Collections.<RecentContact>singletonList(recent));
    }

    private <T> void tell(List<Observer<T>> observers, T event) {
        for (Observer<T> o : new ArrayList<>(observers)) {
            o.onEvent(event);
        }
    }

    private static <T> void register(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (observer == null) return;
        observers.remove(observer);
        if (register) observers.add(observer);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        if (msg.getFromAccount() == null) msg.setFromAccount(NIMClient.getAccount());
        // The message is marked success and stored at once, and status observers hear of it only
        // once; in the SDK it stays sending until the server answers and can end as fail.
        msg.setDirect(MsgDirectionEnum.Out);
        msg.setStatus(MsgStatusEnum.success);
        store(msg);
        tell(statusObservers, msg);
        notifyRecent(msg);
        return InvocationFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
        store(msg);
        if (notify) {
            tell(receiveObservers, Collections.singletonList(msg));
            notifyRecent(msg);
        }
        return InvocationFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage msg, boolean notify, long time) {
        ((IMMessageImpl) msg).time = time;
        return saveMessageToLocal(msg, notify);
    }

    @Override
    public void updateIMMessageStatus(IMMessage msg) {
        IMMessageImpl updated = (IMMessageImpl) msg;
        for (IMMessageImpl m : messages) {
            if (m.uuid.equals(updated.uuid)) m.status = updated.status;
        }
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        sent.add(notification);
        return InvocationFuture.success(null);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        IMMessageImpl a = (IMMessageImpl) anchor;
        List<IMMessage> session = new ArrayList<>();
        for (IMMessageImpl m : messages) {
            if (m.sessionId.equals(a.sessionId) && m.sessionType == a.sessionType && !m.uuid.equals(a.uuid)
                    && (direction == QueryDirectionEnum.QUERY_OLD ? m.time <= a.time : m.time >= a.time)) {
                session.add(m);
            }
        }
        sortByTime(session);
        // 从锚点向旧/新方向取 limit 条
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            session = new ArrayList<>(session.subList(Math.max(0, session.size() - limit), session.size()));
        } else {
            session = new ArrayList<>(session.subList(0, Math.min(limit, session.size())));
        }
        if (!asc) Collections.reverse(session);
        return InvocationFuture.success(session);
    }

    private static void sortByTime(List<IMMessage> list) {
        Collections.sort(list, new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage a, IMMessage b) {
                return Long.compare(((IMMessageImpl) a).time, ((IMMessageImpl) b).time);
            }
        });
    }

    @Override
    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return recents.get(key(contactId, sessionType));
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction, int limit) {
        List<RecentContact> all = new ArrayList<RecentContact>(recents.values());
        // 最新的在前
        Collections.sort(all, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        int from = 0;
        int to = all.size();
        if (anchor != null) {
            int i = all.indexOf(recents.get(key(anchor.getContactId(), anchor.getSessionType())));
            if (i >= 0 && direction == QueryDirectionEnum.QUERY_OLD) from = i + 1;
            if (i >= 0 && direction == QueryDirectionEnum.QUERY_NEW) to = i;
        }
        List<RecentContact> page = direction == QueryDirectionEnum.QUERY_NEW
                ? all.subList(Math.max(from, to - limit), to)
                : all.subList(from, Math.min(to, from + limit));
        return InvocationFuture.success(new ArrayList<>(page));
    }

    @Override
    public void deleteRecentContact(RecentContact recent) {
        if (recent != null) deleteRecentContact2(recent.getContactId(), recent.getSessionType());
    }

    @Override
    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        recents.remove(key(account, sessionType));
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            IMMessageImpl m = messages.get(i);
            if (m.getSessionId().equals(account) && m.getSessionType() == sessionType) messages.remove(i);
        }
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContactImpl recent = recents.get(key(account, sessionType));
        if (recent != null && recent.unreadCount != 0) {
            recent.unreadCount = 0;
            tell(recentObservers, Collections.<RecentContact>singletonList(recent));
        }
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        // 正在聊天的会话收到消息不计未读; 进入会话即清零
        if (MSG_CHATTING_ACCOUNT_NONE.equals(account) || account == null) {
            chattingKey = null;
        } else {
            chattingKey = key(account, sessionType);
            clearUnreadCount(account, sessionType);
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        register(notificationObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        // Receipt observers are kept, but nothing in this stub ever calls them, while the SDK
        // reports the peer's read receipts to them.
        register(receiptObservers, observer, register);
    }
}
