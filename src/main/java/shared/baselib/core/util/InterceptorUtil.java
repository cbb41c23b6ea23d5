/*
 * Supplies an optional network interceptor; this build always returns null.
 */
package shared.baselib.core.util;

import okhttp3.Interceptor;

/**
 * 网络层拦截器（调试抓包用）；发布版没有，返回 null
 */
public class InterceptorUtil {

    public static Interceptor getNetworkInterceptor() {
        return null;
    }
}
