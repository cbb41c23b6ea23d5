package com.syteza.nim.uikit.rabbit.custommsg;

import com.netease.nimlib.sdk.RequestCallbackWrapper;

import e.e.a.h_2;

/**
 * Reports only the result code; the exception and result are otherwise ignored.
 */
public class SimpleMsgRequestCallback extends RequestCallbackWrapper<Void> {

    @Override
    public void onResult(int code, Void result, Throwable exception) {
        h_2.b("Send message error code: %s", code);
    }
}
