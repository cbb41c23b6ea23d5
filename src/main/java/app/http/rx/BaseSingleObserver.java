package app.http.rx;

import app.net.api.ErrorMessages;

import g.a.g0;

public abstract class BaseSingleObserver<T> implements g0<T> {

    /**
     * Null until onSubscribe runs; keep it to cancel the request later.
     */
    public g.a.m0.b_2 disposable;

    @Override
    public void onSubscribe(g.a.m0.b_2 d) {
        disposable = d;
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ErrorMessages.getMessage(e));
    }

    /**
     * Receives the readable text built from the Throwable.
     */
    public abstract void onError(String msg);
}
