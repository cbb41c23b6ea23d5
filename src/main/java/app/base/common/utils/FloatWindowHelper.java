/*
 * Opens the system overlay-permission screen for this app only, by passing a package: URI built
 * from the activity's package name; a null activity does nothing.
 */
package app.base.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 悬浮窗权限：打开系统里本应用的悬浮窗设置页
 */
public class FloatWindowHelper {

    public static void openPermissionSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
