package com.dalretec.modellib.net;

import com.google.gson.JsonParseException;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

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
    public static final Gson gson = new Gson();

    // 构造Retrofit
    public static Retrofit retrofit;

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
        Interceptor backend = app.net.api.BackendSetting.interceptor();
        if (backend != null) builder.addInterceptor(backend);
        // The custom socket factory and verifier are applied only when both the context and the
        // manager were built.
        if (sslContext != null && trustManager != null) {              //设置ssl证书
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager).hostnameVerifier(hostnameVerifier);
        }
        OkHttpClient mOkHttpClient = builder.build();

        //自定义response 模板解析
        Gson gsonHelper = new com.google.gson.GsonBuilder()
                .registerTypeAdapter(BaseResponse.class, new JsonDeserializer<BaseResponse>() {

                    @Override
                    public BaseResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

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

                                response = getGson().fromJson(json, typeOfT);
                            } else {

                                response = getGson().fromJson(json, BaseResponse.class);

                                // Data is not parsed; the shared singleton is returned as the data
                                // instead.
                                if (rawClass == SharedInstanceHolder.class) {                             // 处理为共享类型

                                    response.data = SharedInstanceHolder.getInstance();
                                } else if (response.data == null || ModelRegistry.isPrimaryModel(rawClass)) {          // 默认情况

                                    // The whole JSON object, not only its data field, is parsed as
                                    // rawClass.
                                    response.data = getGson().fromJson(json, rawClass);
                                } else if (response.code == 0 && !rawClass.isInstance(response.data)) {   // 其余模型：data 按 rawClass 解析
                                    response.data = getGson().fromJson(getGson().toJsonTree(response.data), rawClass);
                                }
                            }
                        } catch (Exception e) {          //解析异常统一处理

                            response = new BaseResponse();
                            response.code = 0;
                            response.data = getGson().fromJson(json, rawClass);
                        }
                        return response;
                    }
                }).create();

        // 构造Retrofit
         retrofit = new Retrofit.Builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(new ApiConverterFactory())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gsonHelper))
                .build();
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * retrofit is set in the static block, so the first call here triggers that setup.
     */
    public static <S> S createService(Class<S> service) {
        return retrofit.create(service);
    }
}
