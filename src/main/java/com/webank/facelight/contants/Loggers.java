/*
 * Routes log output from two sources into WLogger: YTLogger implements the face-live logger
 * interface and cameraLogProxy implements CameraLogger's proxy. Each level maps to the WLogger
 * method of the same level.
 */
package com.webank.facelight.contants;

import camera.CameraLogger;

import android.util.Log;

import com.tencent.youtufacelive.tools.YTFaceLiveLogger;
import com.webank.normal.tools.WLogger;

public class Loggers {

    /****
     * For youtu SDK logger
     *
     */
    public static class YTLogger implements YTFaceLiveLogger.IFaceLiveLogger{
        /**
         * Each method passes its tag and message unchanged to the WLogger method of the same
         * level.
         */
        @Override
        public void d(String tag, String msg) {
            WLogger.d(tag,  msg);
        }

        @Override
        public void e(String tag, String msg) {
            WLogger.e(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            WLogger.i(tag, msg);
        }

        @Override
        public void v(String tag, String msg) {
            WLogger.v(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            WLogger.w(tag, msg);
        }
    }

    /****
     * For camera logger
     *
     */
    public static CameraLogger.LogProxy cameraLogProxy = new CameraLogger.LogProxy() {
        @Override
        public void debug(String tag, Throwable throwable, String format, Object... args) {
            // Each proxy call writes two entries at the same level under one tag: first the
            // message that String.format builds from format and args, then the throwable's stack
            // trace.
            WLogger.d(tag, String.format(format, args));
            WLogger.d(tag, Log.getStackTraceString(throwable));
        }

        @Override
        public void info(String tag, Throwable throwable, String format, Object... args) {
            WLogger.i(tag, String.format(format, args));
            WLogger.i(tag, Log.getStackTraceString(throwable));
        }

        @Override
        public void warn(String tag, Throwable throwable, String format, Object... args) {
            WLogger.w(tag, String.format(format, args));
            WLogger.w(tag, Log.getStackTraceString(throwable));
        }

        @Override
        public void error(String tag, Throwable throwable, String format, Object... args) {
            // Errors follow the same two-entry pattern, so the formatted message and its stack
            // trace appear as separate WLogger lines.
            WLogger.e(tag, String.format(format, args));
            WLogger.e(tag, Log.getStackTraceString(throwable));
        }

        @Override
        public void verbose(String tag, Throwable throwable, String format, Object... args) {
            WLogger.v(tag, String.format(format, args));
            WLogger.v(tag, Log.getStackTraceString(throwable));
        }
    };

}
