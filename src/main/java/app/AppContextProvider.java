/*
 * Forwards to AppContext.getContext, so it also returns null before AppContext.init.
 */
package app;

import android.content.Context;

/**
 * 全局 Context，与 AppContext 是同一个（启动时由 App 设置）
 */
public class AppContextProvider {

    public static Context getContext() {
        return AppContext.getContext();
    }
}
