package com.webank.facelight.contants;

import camera.CameraLogger;

import android.util.Log;

import com.tencent.youtufacelive.tools.YTFaceLiveLogger;
import com.webank.normal.tools.WLogger;

/**
 * Routes logging from the face-liveness SDK and the camera code into WLogger, so all of it goes
 * through one logger.
 */
public class Loggers {

    /****
     * For youtu SDK logger
     *
     */
    public static class YTLogger implements YTFaceLiveLogger.IFaceLiveLogger{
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
        public void debug(String s, Throwable throwable, String s1, Object... objects) {
            WLogger.d(s, String.format(s1, objects));
            WLogger.d(s, Log.getStackTraceString(throwable));
        }

        @Override
        public void info(String s, Throwable throwable, String s1, Object... objects) {
            WLogger.i(s, String.format(s1, objects));
            WLogger.i(s, Log.getStackTraceString(throwable));
        }

        @Override
        public void warn(String s, Throwable throwable, String s1, Object... objects) {
            WLogger.w(s, String.format(s1, objects));
            WLogger.w(s, Log.getStackTraceString(throwable));
        }

        @Override
        public void error(String s, Throwable throwable, String s1, Object... objects) {
            WLogger.e(s, String.format(s1, objects));
            WLogger.e(s, Log.getStackTraceString(throwable));
        }

        @Override
        public void verbose(String s, Throwable throwable, String s1, Object... objects) {
            WLogger.v(s, String.format(s1, objects));
            WLogger.v(s, Log.getStackTraceString(throwable));
        }
    };

}
