package common.model.data.stats;

import android.content.Context;
import android.util.Log;

/**
 * 统计事件：没有接入统计服务，只记到日志里
 */
public class StatsHelper {

    public static void onEvent(Context context, String eventId) {
        Log.d("StatsHelper", eventId);
    }
}
