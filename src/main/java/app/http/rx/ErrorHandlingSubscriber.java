/*
 * Flowable subscriber with no-op item and completion callbacks whose errors are converted to text
 * by ErrorMessages and handed to onErrorMessage, which subclasses must implement.
 */
package app.http.rx;

import app.net.api.ErrorMessages;

public abstract class ErrorHandlingSubscriber<T> extends io.reactivex.subscribers.DefaultSubscriber<T> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
        onErrorMessage(ErrorMessages.getMessage(e));
    }

    public abstract void onErrorMessage(String msg);
}
