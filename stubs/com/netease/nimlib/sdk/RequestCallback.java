// Stand-in for the IM SDK: result callback of a service call (the in-memory services answer at once).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
