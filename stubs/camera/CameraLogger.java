// Stand-in for the face-verification SDK's camera logger (camera.CameraLogger), not served on
// Maven Central: the camera code logs through a LogProxy.
package camera;

public class CameraLogger {

    /** 相机日志的去处 */
    public interface LogProxy {
        void debug(String tag, Throwable throwable, String format, Object... args);

        void info(String tag, Throwable throwable, String format, Object... args);

        void warn(String tag, Throwable throwable, String format, Object... args);

        void error(String tag, Throwable throwable, String format, Object... args);

        void verbose(String tag, Throwable throwable, String format, Object... args);
    }
}
