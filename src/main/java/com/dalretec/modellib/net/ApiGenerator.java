package com.dalretec.modellib.net;

import com.google.gson.JsonParseException;

import e.j.a.d_2;
import e.j.a.h_2;
import e.j.a.i_2;
import e.j.a.j_2;

import shared.baselib.core.util.InterceptorUtil;
import shared.modellib.core.net.ApiConverterFactory;
import shared.modellib.core.net.ApiInterceptor;
import app.http.rx.BaseResponse;
import app.http.rx.ModelRegistry;
import app.http.rx.SharedInstanceHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import n.m_2;
import n.p.a.g_2;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiGenerator {

    //初始域名
    public static final String baseUrl = "https://\u6a21\u5757\u540d.backend.example/init.php/";

    /**
     * Plain instance without the BaseResponse adapter. getGson() hands it out, so the adapter
     * below can parse without re-entering itself.
     */
    public static final d_2 gson = new d_2();

    // 构造Retrofit
    public static m_2 retrofit;

    static {

        //ssl证书
        SSLContext sslContext = null;
        // Stays null if no X509 manager is found or setup throws. The builder then keeps its
        // default TLS settings.
        X509TrustManager trustManager = null;

        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
        } catch (Exception e) {
        }

        HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        //okhttp log拦截器
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
        // Three core threads run calls, so at most three requests execute at once and later ones
        // wait in the pool's queue.
        ExecutorService executorService = Executors.newScheduledThreadPool(3);
        Dispatcher dispatcher = new Dispatcher(executorService);
        //okhttp
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .dispatcher(dispatcher)
                .addInterceptor(new ApiInterceptor())
                .addInterceptor(logInterceptor);
        Interceptor interceptor = InterceptorUtil.getNetworkInterceptor();
        if (interceptor != null) {
            builder.addNetworkInterceptor(interceptor);
        }
        // The custom socket factory and verifier are applied only when both the context and the
        // manager were built.
        if (sslContext != null && trustManager != null) {              //设置ssl证书
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager).hostnameVerifier(hostnameVerifier);
        }
        OkHttpClient mOkHttpClient = builder.build();

        //自定义response 模板解析
        d_2 gsonHelper = new e.j.a.e_2()
                .a(BaseResponse.class, new i_2<BaseResponse>() {

                    @Override
                    public BaseResponse a(j_2 json, Type typeOfT, h_2 context) throws JsonParseException {

                        // typeOfT must be parameterized, e.g. BaseResponse<User>. A raw
                        // BaseResponse fails this cast outside the try.
                        ParameterizedType parameterizedType = (ParameterizedType) typeOfT;
                        Type obj = parameterizedType.getActualTypeArguments()[0];
                        // For BaseResponse<List<User>>, rawClass is List.class. For
                        // BaseResponse<User>, it is User.class.
                        Class rawClass = obj instanceof Class ? (Class) obj : (Class) ((ParameterizedType) obj).getRawType();
                        BaseResponse response;

                        try {
                            // Lists and secondary models keep their full generic type, so their
                            // elements are typed.
                            if (rawClass == List.class || ModelRegistry.isSecondaryModel(rawClass)) {          //解析数据为List形式

                                response = getGson().a(json, typeOfT);
                            } else {

                                response = getGson().a(json, BaseResponse.class);

                                // Data is not parsed; the shared singleton is returned as the data
                                // instead.
                                if (rawClass == SharedInstanceHolder.class) {                             // 处理为共享类型

                                    response.data = SharedInstanceHolder.getInstance();
                                } else if (response.data == null || ModelRegistry.isPrimaryModel(rawClass)) {          // 默认情况

                                    // The whole JSON object, not only its data field, is parsed as
                                    // rawClass.
                                    response.data = getGson().a(json, rawClass);
                                }
                            }
                        } catch (Exception e) {          //解析异常统一处理

                            response = new BaseResponse();
                            response.code = 0;
                            response.data = getGson().a(json, rawClass);
                        }
                        return response;
                    }
                }).a();

        // 构造Retrofit
         retrofit = new m_2.b_2().a(g_2.a())
                .a(baseUrl)
                .a(mOkHttpClient)
                .a(new ApiConverterFactory())
                .a(n.q.a.a_2.a(gsonHelper))
                .a();
    }

    public static d_2 getGson() {
        return gson;
    }

    /**
     * retrofit is set in the static block, so the first call here triggers that setup.
     */
    public static <S> S createService(Class<S> service) {
        return retrofit.a(service);
    }
}
