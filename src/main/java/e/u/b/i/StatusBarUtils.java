package e.u.b.i;

import android.app.Activity;

import com.base.libs.utils.StatusBarUtil;

/**
 * 状态栏颜色，颜色按 alpha（0~255）压暗
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int color, int alpha) {
        StatusBarUtil.setColor(activity, color, alpha);
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        StatusBarUtil.setColor(activity, color, alpha);
    }
}
