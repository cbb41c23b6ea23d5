/*
 * Keeps one shared list of live activities in creation order, plus the most recently resumed one.
 * The lifecycle callbacks keep both up to date, so lookups are only correct once the instance is
 * registered with the Application before the first activity is created.
 */
package base.lib.app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已创建、未销毁的页面（在 App 中注册为 ActivityLifecycleCallbacks），后创建的在上
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public static ActivityTracker instance() {
        return INSTANCE;
    }

    /**
     * 栈顶（最后创建且未销毁）的页面
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 当前在前台（最近 resume）的页面，没有时取栈顶
     */
    public Activity getCurrentActivity() {
        // Between one activity's pause and the next one's resume currentActivity is null, so this
        // falls back to the last created activity.
        return currentActivity != null ? currentActivity : getTopActivity();
    }

    /**
     * 最上面的一个 clazz 页面
     */
    public Activity findActivity(Class<? extends Activity> clazz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Compares exact classes, so a subclass of clazz does not match; the scan starts from
            // the newest entry.
            if (activities.get(i).getClass() == clazz) {
                return activities.get(i);
            }
        }
        return null;
    }

    public Activity getActivity(Class<? extends Activity> clazz) {
        return findActivity(clazz);
    }

    public boolean contains(Class<? extends Activity> clazz) {
        return findActivity(clazz) != null;
    }

    public boolean hasActivity(Class<? extends Activity> clazz) {
        return findActivity(clazz) != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Only clears when the paused activity is the one stored, so another activity's newer
        // resume is kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing the entry here stops the list from holding destroyed activities.
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
