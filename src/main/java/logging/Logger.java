/*
 * Static logging to Android Log under one tag. error builds its text with String.format, which
 * throws when the format and the arguments do not match. debug logs String.valueOf, so a null
 * message prints "null".
 */
package logging;

import android.util.Log;

/**
 * 日志：写到 Android 的 Log
 */
public class Logger {

    private static final String TAG = "chatll";

    public static void error(String format, Object[] args) {
        Log.e(TAG, String.format(format, args));
    }

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
