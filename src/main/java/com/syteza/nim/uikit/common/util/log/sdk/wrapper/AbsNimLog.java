/*
 * Static pass-throughs to android.util.Log at debug, info and error levels, forwarding tag and
 * message unchanged.
 */
package com.syteza.nim.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

/**
 * UIKit 日志
 */
public class AbsNimLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
