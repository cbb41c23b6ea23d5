/*
 * Returns the http.agent property, or a fallback built from the Android release and model, with
 * every character outside space to tilde replaced by ?.
 */
package app.net.base.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * 请求头里的 User-Agent：系统给的 http.agent，没有时按机型拼一个
 */
public class DeviceUserAgent {

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        // 头部只能放 ASCII 可见字符
        StringBuilder sb = new StringBuilder();
        for (char c : agent.toCharArray()) {
            // Keeps character codes 32 to 126 only, so a model name of two Chinese characters
            // becomes ??.
            sb.append(c > '\u001f' && c < '\u007f' ? c : '?');
        }
        return sb.toString();
    }
}
