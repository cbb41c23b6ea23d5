/*
 * Holds a view reference and collects RxJava disposables, so that detachView can cancel every
 * registered request at once and drop the view.
 */
package lib.common.core.ui.mvp.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVP 的 Presenter：持有 View，请求经 addSubscribe 登记，detachView 时一并取消
 */
public class BasePresenter<V extends BaseView> {

    public V mView;

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V view) {
        this.mView = view;
    }

    public void addSubscribe(Disposable disposable) {
        // Null disposables are ignored, so callers can pass the result of a subscribe call
        // straight in.
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    public void detachView() {
        // clear, unlike dispose, leaves the container usable, so addSubscribe still accepts
        // requests after a detach.
        compositeDisposable.clear();
        mView = null;
    }
}
