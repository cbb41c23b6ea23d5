/*
 * OkHttp interceptor that reads the chatll.backend system property on every request. When the
 * value parses as a URL and the request's host is one of the built-in backend hosts, it rewrites
 * the scheme, host and port to match that URL. The path, query and headers stay as they were.
 */
package app.net.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 后端地址设置：系统属性 chatll.backend（如 http://127.0.0.1:8080）设了时，发往代码里写死的后端主机
 * （api.example、app.example、203.0.113.2、*.backend.example）的请求改发到该地址；没设时原样发出。
 */
public class BackendSetting implements Interceptor {

    public static final String PROPERTY = "chatll.backend";

    /**
     * 构建 HTTP 客户端时加上；设置在每次请求时读取，客户端先于设置建好也照样生效
     */
    public static Interceptor interceptor() {
        return new BackendSetting();
    }

    public static boolean isBackendHost(String host) {
        return host.equals(ApiUrls.hostName) || host.equals("app.example") || host.equals(ApiUrls.serverIp)
                || host.endsWith(".backend.example");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String value = System.getProperty(PROPERTY);
        // An empty or unparseable value gives null and leaves the request unchanged; for example,
        // a value with scheme http and port 8080 turns an https backend request into http on that
        // host at port 8080.
        HttpUrl target = value == null || value.isEmpty() ? null : HttpUrl.parse(value);
        if (target != null && isBackendHost(url.host())) {
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
