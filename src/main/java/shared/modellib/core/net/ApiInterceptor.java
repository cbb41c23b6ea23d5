/*
 * OkHttp interceptor that sets the device User-Agent on every outgoing request, then continues the
 * chain.
 */
package shared.modellib.core.net;

import java.io.IOException;

import app.net.base.util.DeviceUserAgent;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个 api 请求加上公共请求头
 */
public class ApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("User-Agent", DeviceUserAgent.getUserAgent())
                .build();
        return chain.proceed(request);
    }
}
