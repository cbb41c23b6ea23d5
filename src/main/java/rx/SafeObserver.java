/*
 * Flowable subscriber that passes each value to the overridable onSafeNext. Any Throwable is
 * turned into display text through ErrorMessages before onError(String) is called. Every hook does
 * nothing unless overridden.
 */
package rx;

import app.net.api.ErrorMessages;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * 请求的订阅者：结果交给 onSafeNext，出错时把错误文字交给 onError(String)
 */
public class SafeObserver<T> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T t) {
        onSafeNext(t);
    }

    public void onSafeNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // The argument is a String, so this call resolves to the onError(String) overload and does
        // not recurse.
        onError(ErrorMessages.getMessage(e));
    }

    public void onError(String msg) {
    }

    @Override
    public void onComplete() {
    }
}
