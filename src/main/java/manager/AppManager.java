/*
 * Singleton that closes every activity of the app. It gets the ActivityManager through the
 * application context, then finishes and removes each task the system reports for this app.
 */
package manager;

import android.app.ActivityManager;
import android.content.Context;

import app.AppContext;

/**
 * 应用内页面管理
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * 关闭本应用各任务里的所有页面
     */
    public void finishAllActivities() {
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // getAppTasks lists only this app's tasks (API 21 and up), so the tasks of other apps are
        // untouched.
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }
}
