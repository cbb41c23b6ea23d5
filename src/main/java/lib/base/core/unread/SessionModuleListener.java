package lib.base.core.unread;

import com.pingan.baselibs.Unread.ReminderItem;

/**
 * 未读数变化的监听
 */
public interface SessionModuleListener {

    void onUnreadNumChanged(ReminderItem item);
}
