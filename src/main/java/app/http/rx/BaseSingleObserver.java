/*
 * Base SingleObserver that keeps the subscription's Disposable for later cancelling, ignores
 * success by default, and turns any Throwable into text through ErrorMessages before calling the
 * abstract onError(String).
 */
package app.http.rx;

import app.net.api.ErrorMessages;

import io.reactivex.SingleObserver;

public abstract class BaseSingleObserver<T> implements SingleObserver<T> {

    public io.reactivex.disposables.Disposable disposable;

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        disposable = d;
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ErrorMessages.getMessage(e));
    }

    public abstract void onError(String msg);
}
