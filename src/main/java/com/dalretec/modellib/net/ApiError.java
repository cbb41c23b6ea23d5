/*
 * An exception that carries the server's error code alongside its message. getErrorMessage simply
 * returns getMessage.
 */
package com.dalretec.modellib.net;

/**
 * 服务端返回的非 0 错误码及其提示（info）
 */
public class ApiError extends Exception {

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
