/*
 * Keeps the current page name in a static field that trackPage sets and getEventType reads.
 * onEvent, sendEvent and trackEvent only log the event name under one tag and ignore the context.
 */
package shared.modellib.core.stats;

import android.content.Context;
import android.util.Log;

/**
 * 统计埋点：记录当前页面（聊天页 "p2p"、详情页 "detail" 等），供聊币不足弹窗区分来源；事件只写日志
 */
public class StatisticsHelper {

    public static final String KEY_EVENT_TYPE = "event_type";
    private static final String TAG = "StatisticsHelper";

    /**
     * Null until trackPage is first called; after that it holds the most recent page passed in.
     */
    public static String eventType;

    public static void trackPage(String page) {
        eventType = page;
    }

    public static String getEventType() {
        return eventType;
    }

    public static void onEvent(Context context, String event) {
        Log.d(TAG, event);
    }

    public static void sendEvent(Context context, String event) {
        onEvent(context, event);
    }

    public static void trackEvent(Context context, String event) {
        onEvent(context, event);
    }
}
