/*
 * Singleton registry of refresh listeners. Pages register and unregister themselves, and refresh
 * calls each one synchronously on the caller's thread, in registration order.
 */
package manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知已登记的页面刷新数据（如青少年模式开关后）
 */
public class RefreshManager {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final RefreshManager INSTANCE = new RefreshManager();
    private final List<OnRefreshListener> listeners = new ArrayList<>();

    public static RefreshManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnRefreshListener listener) {
        // Duplicate registrations are ignored, so each listener runs once per refresh.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnRefreshListener listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        // Iterates over a copy, so a listener may remove itself or others during its callback
        // without a ConcurrentModificationException.
        for (OnRefreshListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }
}
