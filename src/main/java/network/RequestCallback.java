/*
 * Callback that can subscribe to both a Single and an Observable; onNext forwards to
 * BaseSingleObserver's onSuccess, so Observable results arrive the same way.
 */
package network;

import app.http.rx.BaseSingleObserver;

import io.reactivex.Observer;

/**
 * 请求回调：订阅 Single 或 Observable 都可，结果到 onSuccess，出错时的提示文字到 onError(String)
 */
public abstract class RequestCallback<T> extends BaseSingleObserver<T> implements Observer<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * No action on completion; the result has already arrived through onNext.
     */
    @Override
    public void onComplete() {
    }
}
