/*
 * Thin wrapper that forwards permission lists and requests to PermissionHelper.
 */
package utils;

import android.app.Activity;

import app.base.common.utils.PermissionHelper;

/**
 * 运行时权限申请，同 PermissionHelper
 */
public class PermissionUtil {

    /**
     * An empty subclass, so callers can name the callback type from this package.
     * PermissionHelper.request takes it as its own callback type.
     */
    public abstract static class PermissionCallback extends PermissionHelper.PermissionCallback {
    }

    public static String[] getPermissions() {
        return PermissionHelper.getPermissions();
    }

    public static void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        PermissionHelper.request(activity, callback, permissions);
    }
}
