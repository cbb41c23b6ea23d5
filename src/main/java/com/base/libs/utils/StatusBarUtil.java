/*
 * Sets the status bar colour and icon shade of an activity's window. setColor darkens a colour
 * with calculateColor and then has setStatusBarColor apply it. setStatusBarMode chooses the shade
 * from the activity and passes it to setLightMode.
 */
package com.base.libs.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pingan.baselibs.base.BaseActivity;

/**
 * 状态栏颜色与文字深浅
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucent status has to be cleared and system bar backgrounds enabled, or
        // Window.setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 颜色再按 alpha（0~255）压暗
     */
    public static void setColor(Activity activity, int color, int alpha) {
        setStatusBarColor(activity, calculateColor(color, alpha));
    }

    /**
     * light 为 true 时状态栏文字用深色；系统不支持时返回 false
     */
    public static boolean setLightMode(boolean light, Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so on older devices nothing
        // changes and the method returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // Other visibility flags already set on the decor view are kept; only the light-status-bar
        // bit is set or cleared.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }

    /**
     * 按页面的 isStatusBarTextBlack 设置文字深浅
     */
    public static void setStatusBarMode(Activity activity) {
        // Any activity that is not a BaseActivity gets dark text.
        boolean black = !(activity instanceof BaseActivity) || ((BaseActivity) activity).isStatusBarTextBlack;
        setLightMode(black, activity);
    }

    static int calculateColor(int color, int alpha) {
        // Adding 0.5 before the int cast rounds to the nearest value. Example: alpha 51 gives a
        // factor of 0.8, so red 200 becomes (int)(160 + 0.5) = 160. Alpha 0 keeps the colour and
        // alpha 255 gives black.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}
