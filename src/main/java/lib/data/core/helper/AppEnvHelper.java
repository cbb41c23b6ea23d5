/*
 * Records the device model and SDK level as "MODEL/SDK" in a static field and logs it; env stays
 * null until init runs.
 */
package lib.data.core.helper;

import android.util.Log;

/**
 * 运行环境信息（进入聊天时记录一次，供排查问题）
 */
public class AppEnvHelper {

    public static String env;

    public static void init() {
        env = android.os.Build.MODEL + "/" + android.os.Build.VERSION.SDK_INT;
        Log.d("AppEnvHelper", env);
    }
}
