// Stand-in for the face-liveness SDK's logger hook (com.tencent.youtufacelive.tools.YTFaceLiveLogger),
// not served on Maven Central: only the logger interface the app implements.
package com.tencent.youtufacelive.tools;

public class YTFaceLiveLogger {

    public interface IFaceLiveLogger {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void i(String tag, String msg);

        void v(String tag, String msg);

        void w(String tag, String msg);
    }
}
