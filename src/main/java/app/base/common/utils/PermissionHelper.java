/*
 * Requests runtime permissions: request drops those already granted, succeeds at once when none
 * remain, and otherwise adds a headless RequestFragment that asks the system and routes the result
 * to the callback before removing itself. groupName turns permission names into a readable label
 * list for onRequestFail. The fragment's fields must be set before it is added, because its
 * onCreate reads them to start the request.
 */
package app.base.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已授权直接成功，否则向系统申请，结果经回调返回
 */
public class PermissionHelper {

    /**
     * Tag for the headless fragment; each request adds a new instance, so several may carry this
     * tag at once.
     */
    private static final String FRAGMENT_TAG = "permission_helper";

    /**
     * onRequestSuccess must be implemented; onRequestFail does nothing unless overridden.
     */
    public abstract static class PermissionCallback {
        public abstract void onRequestSuccess();

        /**
         * permissionGroup 为被拒权限的名称，如"相机、存储"
         */
        public void onRequestFail(String permissionGroup) {
        }
    }

    public abstract static class Callback extends PermissionCallback {
    }

    /**
     * 选图、拍照要用的权限
     */
    public static String[] getPermissions() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * A null activity or callback returns without any callback. An empty permissions array leaves
     * denied empty and reports success.
     */
    public static void request(Activity activity, PermissionCallback callback, String... permissions) {
        if (activity == null || callback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            callback.onRequestSuccess();
            return;
        }
        // Only a FragmentActivity can host the request fragment; any other activity fails at once
        // with the labels of the still-missing permissions.
        if (!(activity instanceof FragmentActivity)) {
            callback.onRequestFail(groupName(denied));
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = denied.toArray(new String[0]);
        fragment.callback = callback;
        // Commits immediately rather than queueing, even after state is saved, so the fragment is
        // attached now.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        request(activity, callback, permissions);
    }

    /**
     * 视频通话要用的相机和麦克风权限；target 为用途说明，暂不展示
     */
    public static void requestVideoPermission(Activity activity, String target, PermissionCallback callback) {
        request(activity, callback, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Maps each permission to a short label and drops repeats; e.g. CAMERA, READ_EXTERNAL_STORAGE,
     * WRITE_EXTERNAL_STORAGE gives 相机、存储, the two storage permissions collapsing into one label.
     */
    static String groupName(List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String p : permissions) {
            String name;
            if (Manifest.permission.CAMERA.equals(p)) {
                name = "相机";
            } else if (Manifest.permission.RECORD_AUDIO.equals(p)) {
                name = "麦克风";
            } else if (p.contains("STORAGE")) {
                name = "存储";
            } else {
                // Unknown permissions fall back to the text after the last dot, e.g.
                // android.permission.ACCESS_FINE_LOCATION becomes ACCESS_FINE_LOCATION.
                name = p.substring(p.lastIndexOf('.') + 1);
            }
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return android.text.TextUtils.join("、", names);
    }

    /**
     * 无界面的 Fragment，代为申请并接收结果
     */
    public static class RequestFragment extends Fragment {

        /**
         * Set by request before the fragment is added; a fragment the system recreates has
         * neither, which is why onCreate checks for null and removes itself.
         */
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                remove();
                return;
            }
            // Request code 1 is not checked in onRequestPermissionsResult, which treats any result
            // as this request's.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < perms.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(perms[i]);
                }
            }
            if (callback != null) {
                // An empty result array counts as failure, and the fail label then names every
                // permission that was asked for.
                if (denied.isEmpty() && perms.length > 0) {
                    callback.onRequestSuccess();
                } else {
                    callback.onRequestFail(groupName(denied.isEmpty() ? java.util.Arrays.asList(permissions) : denied));
                }
            }
            // Removes itself after every result, success or failure, so each fragment serves one
            // request.
            remove();
        }

        /**
         * Does nothing once detached; allowing state loss lets the removal go through after the
         * activity has saved state.
         */
        private void remove() {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
