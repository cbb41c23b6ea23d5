package lib.base.core;

import android.os.Handler;
import android.os.Looper;

/**
 * 全局 Handler
 */
public class AppHandlers {

    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
