package lib.base.core.unread;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pingan.baselibs.Unread.ReminderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息未读数：由 SDK 的最近会话算出，变化时通知监听者；当前会话的未读单独算
 */
public class UnreadReminderManager {

    private static UnreadReminderManager instance;

    private final List<SessionModuleListener> listeners = new ArrayList<>();

    private final ReminderItem reminderItem = new ReminderItem(0);

    private String currentSession;

    public static synchronized UnreadReminderManager getInstance() {
        if (instance == null) {
            instance = new UnreadReminderManager();
        }
        return instance;
    }

    private UnreadReminderManager() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(new Observer<List<RecentContact>>() {
            @Override
            public void onEvent(List<RecentContact> recentContacts) {
                refresh();
            }
        }, true);
    }

    public void addListener(SessionModuleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SessionModuleListener listener) {
        listeners.remove(listener);
    }

    public ReminderItem getReminderItem() {
        refresh(false);
        return reminderItem;
    }

    public void setCurrentSession(String account) {
        currentSession = account;
    }

    /**
     * 正在聊天的会话的未读数
     */
    public int getCurrentSessionUnread() {
        if (currentSession == null) {
            return 0;
        }
        RecentContact recent = NIMClient.getService(MsgService.class)
                .queryRecentContact(currentSession, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P);
        return recent == null ? 0 : recent.getUnreadCount();
    }

    public void refresh() {
        refresh(true);
    }

    private void refresh(final boolean notify) {
        NIMClient.getService(MsgService.class).queryRecentContacts(null, QueryDirectionEnum.QUERY_OLD, 100)
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        int count = 0;
                        if (result != null) {
                            for (RecentContact r : result) {
                                count += r.getUnreadCount();
                            }
                        }
                        reminderItem.setUnreadCount(count);
                        if (notify) {
                            for (SessionModuleListener l : new ArrayList<>(listeners)) {
                                l.onUnreadNumChanged(reminderItem);
                            }
                        }
                    }
                });
    }
}
