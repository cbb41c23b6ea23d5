/*
 * Returns the app-wide Context by delegating to AppContext.getContext.
 */
package common.base.lib;

import android.content.Context;

import app.AppContext;

/**
 * 全局 Context，与 AppContext 是同一个
 */
public class AppUtil {

    public static Context getContext() {
        return AppContext.getContext();
    }
}
