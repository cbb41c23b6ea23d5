/*
 * Request callback for message sends that ignores the result and the exception and logs only the
 * returned code at debug level.
 */
package com.syteza.nim.uikit.rabbit.custommsg;

import com.netease.nimlib.sdk.RequestCallbackWrapper;

import com.orhanobut.logger.Logger;

public class SimpleMsgRequestCallback extends RequestCallbackWrapper<Void> {

    @Override
    public void onResult(int code, Void result, Throwable exception) {
        Logger.d("Send message error code: %s", code);
    }
}
