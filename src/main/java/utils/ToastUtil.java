/*
 * Shows short toasts from any thread, using the context from AppContext. On the main thread the
 * toast shows at once. Other threads post it to a Handler bound to the main looper. A resource id
 * is resolved to text first and then takes the same path. The showToast overloads are aliases, and
 * log only writes to logcat.
 */
package utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.AppContext;

/**
 * Toast 提示（任意线程可调，切到主线程显示）
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so posted runnables always run on the UI
     * thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final CharSequence msg) {
        final Context context = AppContext.getContext();
        // Shows nothing when there is no context yet, or when the text is null or empty. This
        // includes a resource that resolves to empty text.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Comparing loopers tells whether the caller is on the main thread. A thread without a
        // looper gets null here and takes the post path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(int resId) {
        Context context = AppContext.getContext();
        if (context != null) {
            // Resolving the id here lets the null and empty checks in show(CharSequence) apply to
            // the string.
            show(context.getString(resId));
        }
    }

    public static void showToast(CharSequence msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void log(String format, Object... args) {
        // Uses String.format rules. Placeholders that do not match args throw an
        // IllegalFormatException.
        Log.d("ToastUtil", String.format(format, args));
    }
}
