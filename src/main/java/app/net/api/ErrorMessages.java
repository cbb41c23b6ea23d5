/*
 * Maps a request failure to a message for the user by checking exception types in order; the first
 * match wins, and anything else gets the generic fallback.
 */
package app.net.api;

import android.text.TextUtils;

import com.dalretec.modellib.net.ApiError;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求中的异常变成给用户看的文字
 */
public class ErrorMessages {

    public static String getMessage(Throwable e) {
        if (e instanceof ApiError) {
            // 服务端的提示优先，没有时带上错误码
            String info = e.getMessage();
            // An ApiError with an empty message falls back to its code, so code 500 gives
            // 请求失败(500).
            return TextUtils.isEmpty(info) ? "请求失败(" + ((ApiError) e).getCode() + ")" : info;
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        // Retrofit HTTP errors show their status code, so a 502 reply gives 服务器异常(502).
        if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof JsonParseException) {
            return "数据解析错误";
        }
        return "请求失败，请稍后重试";
    }
}
