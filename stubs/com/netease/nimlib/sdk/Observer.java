// Stand-in for the IM SDK: an observer that the in-memory services call on the caller's thread.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
