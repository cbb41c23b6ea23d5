package cn.cyrovan.chatll.mvp.presenter;

import app.http.rx.ToastSubscriber;

/**
 * Presenter 订阅请求用的观察者与无数据的返回
 */
public class ApiResponses {

    /** 只关心成功与否的返回 */
    public static class ApiResponse {
    }

    /** 出错时先提示（onError(String)），成功时 onSafeNext */
    public static class ApiObserver<T> extends ToastSubscriber<T> {
    }
}
