/*
 * Flowable subscriber that shows any error as a toast through ErrorMessages and ToastUtil, and
 * forwards items to onSafeNext only while it is not disposed.
 */
package app.http.rx;

import app.net.api.ErrorMessages;

import utils.ToastUtil;

public class ToastSubscriber<T> extends io.reactivex.subscribers.ResourceSubscriber<T> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        onError(ErrorMessages.getMessage(e));
    }

    /**
     * Override to replace the toast; onError(Throwable) always routes here.
     */
    public void onError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onNext(T value) {
        if (isDisposed()) return;
        onSafeNext(value);
    }

    /**
     * 和 onNext 类似，但如果 Disposable 已 dispose，就不会被调用
     */
    public void onSafeNext(T value) {
    }
}
