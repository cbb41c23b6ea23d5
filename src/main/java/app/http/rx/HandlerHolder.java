/*
 * Holds one process-wide Android Handler that ResponseMapper uses to forward error-dialog
 * messages; setHandler replaces it, and null turns forwarding off.
 */
package app.http.rx;

import android.os.Handler;
import android.os.Message;

/**
 * Description:
 * 处理服务端返回的报错信息
 */
public class HandlerHolder {

    public static Handler handler;

    public static Handler getHandler() {
        return handler;
    }

    public static void setHandler(Handler handler) {
        HandlerHolder.handler = handler;
    }

    public static void sendMessage(Message msg) {
        // Read into a local once so a concurrent setHandler(null) cannot cause a null dereference
        // between the check and the send.
        Handler current = handler;
        if (current == null) {
            return;
        }
        current.sendMessage(msg);
    }
}
