/*
 * Wraps OkHttp to send asynchronous GET and JSON POST requests carrying browser-like headers. The
 * constructor configures one shared OkHttpClient.Builder with timeouts, an optional interceptor
 * and, when it can be set up, TLS backed by the platform trust store and default hostname checks.
 * Each send method builds a client from that builder, assembles headers and enqueues the call, so
 * the result arrives on the supplied okhttp3.Callback. sendRequest merges caller-supplied JSON
 * headers over the defaults, while sendGet uses a fixed header set that includes an explicit Host.
 */
package app.net.api;

import com.tencent.bugly.crashreport.CrashReport;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import app.net.base.util.DeviceUserAgent;

public class HttpClient {

    /**
     * Public and mutable. Each send builds a fresh OkHttpClient from it, so any later change
     * applies to every subsequent request, and clients built from it share its dispatcher and
     * connection pool.
     */
    public OkHttpClient.Builder clientBuilder;
    public static HttpClient instance;

    public static HttpClient getInstance() {
        if (instance == null){
            instance = new HttpClient();
        }
        return instance;
    }

    public HttpClient() {
        //初始化okhttp客户端
        clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS);
        // Attached as an application interceptor, so it sees each request once, before OkHttp's
        // retries and redirects.
        if (BackendSetting.interceptor() != null) clientBuilder.addInterceptor(BackendSetting.interceptor());

        // 证书与主机名按系统默认规则校验
        final X509TrustManager systemTrust = systemTrustManager();
        // Server chains are checked by the platform default trust manager, and getAcceptedIssuers
        // returns that manager's list. A CertificateException from it aborts the TLS handshake.
        X509TrustManager xtm = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {

            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                systemTrust.checkServerTrusted(chain, authType);
            }

            public X509Certificate[] getAcceptedIssuers() {
                return systemTrust.getAcceptedIssuers();
            }
        };
        // If getInstance or init throws, the error is sent to CrashReport and sslContext stays
        // null, which leaves OkHttp's own default TLS setup in place.
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[] { xtm }, new SecureRandom());
        } catch (Exception e) {
            CrashReport.postCatchedException(new Throwable(String.format("WxPayGenerator.WxPayGenerator():%s", e.getMessage())));
        }

        // Looks up the platform default verifier on every check, so a default installed later
        // through HttpsURLConnection would be used as well.
        HostnameVerifier DEFAULT_VERIFY = new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };

        if (sslContext != null) {
            // OkHttp takes the trust manager together with the socket factory to clean certificate
            // chains, so xtm is passed alongside the factory it was installed into.
            clientBuilder.sslSocketFactory(sslContext.getSocketFactory(), xtm).hostnameVerifier(DEFAULT_VERIFY);
        }
    }

    /**
     * 系统默认的证书信任管理
     */
    private static X509TrustManager systemTrustManager() {
        // A null KeyStore loads the platform's default CA store, and the first manager is cast to
        // X509TrustManager. This runs before the constructor's try block, so a failure escapes the
        // constructor as IllegalStateException and getInstance stores no instance.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 发送请求：tag为"POST"时以json请求体发送post，否则发送get
     *
     * @param apiUrl   请求地址
     * @param refer    Referer头
     * @param callBack 回调
     * @param headers  json格式的附加请求头
     * @param jsonData post请求体
     * @param tag      请求方式
     */
    public void sendRequest(String apiUrl, String refer, okhttp3.Callback callBack, String headers, String jsonData, String tag) {
        //创建request请求对象
        OkHttpClient client = clientBuilder.build();
        Request.Builder builder = new Request.Builder();
        // Defaults are set before the caller's headers, and header() replaces existing values, so
        // a JSON entry such as Referer or User-Agent overrides the default.
        applyJsonHeaders(refer, builder,headers);
        Request request;
        // The comparison is exact: a tag of post in lower case sends a GET, and a null tag throws
        // NullPointerException before anything is enqueued.
        if (tag.equals("POST")) {
            //执行post请求
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
            request = builder.url(apiUrl).post(requestBody).build();
        } else {
            request = builder.url(apiUrl).get().build();
        }
        Call call = client.newCall(request);
        // enqueue returns immediately; callBack runs later on an OkHttp worker thread, not on the
        // calling thread.
        call.enqueue(callBack);
    }

    private void applyJsonHeaders(String refer, Request.Builder builder,String headers) {
        // OkHttp rejects a null header value with an exception, so refer must be non-null or the
        // request is never built.
        builder.header("Referer", refer);
        builder.header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8");
        builder.header("Accept-Language", "zh-CN,zh;q=0.9");
        builder.header("Cache-Control", "max-age=0");
        builder.header("Connection", "keep-alive");
        builder.header("User-Agent", DeviceUserAgent.getUserAgent());
        try {
            //解析传入的headers
            Map<String, String> header_map = new Gson().fromJson(headers, Map.class);
            // A null or empty headers string parses to null and adds nothing. Values must be JSON
            // strings: a number fails the implicit String cast, the catch swallows the error, and
            // any keys not yet applied are skipped.
            if (header_map != null) {
                for (String key : header_map.keySet()) {
                    builder.header(key, header_map.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendGet(String apiUrl, String refer, okhttp3.Callback callBack) {
        //创建request请求对象
        OkHttpClient client = clientBuilder.build();
        Request.Builder builder = new Request.Builder();
        applyDefaultHeaders(refer, builder);
        Request request = builder.url(apiUrl).get().build();
        Call call = client.newCall(request);
        call.enqueue(callBack);
    }
    private void applyDefaultHeaders(String refer, Request.Builder builder) {
        builder.header("Referer", refer);
        builder.header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8");
        builder.header("Accept-Language", "zh-CN,zh;q=0.9");
        builder.header("Cache-Control", "max-age=0");
        builder.header("Connection", "keep-alive");
        // Host is forced to one fixed name whatever apiUrl points at, and unlike sendRequest no
        // caller headers are merged here.
        builder.header("Host", "wx.tenpay.com");
        builder.header("User-Agent", DeviceUserAgent.getUserAgent());
    }
}
