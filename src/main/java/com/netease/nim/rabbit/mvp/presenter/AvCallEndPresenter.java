/*
 * Handles the end-of-call screen with two requests: following the other account and fetching
 * call-end data. Each request's Single is turned into a Flowable, subscribed with a
 * ToastSubscriber and registered through addSubscribe from BasePresenter. Results reach the
 * attached view only while mView is non-null.
 */
package com.netease.nim.rabbit.mvp.presenter;

import com.netease.nim.rabbit.mvp.AvCallEndMvpView;

import lib.common.core.ui.mvp.base.BasePresenter;
import app.data.net.api.AccountManager;
import app.data.net.api.CallEndRepository;
import app.http.rx.SharedInstanceHolder;
import app.http.rx.ToastSubscriber;
import app.data.net.model.entity.CallEndInfo;

public class AvCallEndPresenter extends BasePresenter<AvCallEndMvpView> {

    public AvCallEndPresenter(AvCallEndMvpView mvpView) {
        super(mvpView);
    }

    /**
     * Follows the given account. Both handlers only call the ToastSubscriber defaults, so the view
     * is never told whether the follow succeeded.
     */
    public void focus(String accountId){
        addSubscribe(AccountManager.follow(accountId)
                .toFlowable()
                .subscribeWith(new ToastSubscriber<SharedInstanceHolder>(){
                    @Override
                    public void onError(String err) {
                        super.onError(err);
                    }

                    @Override
                    public void onSafeNext(SharedInstanceHolder sharedInstanceHolder) {
                        super.onSafeNext(sharedInstanceHolder);
                    }
                }));
    }

    /**
     * Passes the five strings unchanged to CallEndRepository.fetchEndData. An error message goes
     * to onTipMsg and a CallEndInfo result goes to getEndDataSuccess.
     */
    public void getEndData(String roomId, String otherAccId, String myAccId,String duration,String hangupReason) {
        addSubscribe(CallEndRepository.fetchEndData(roomId, otherAccId, myAccId,duration,hangupReason)
                .toFlowable()
                .subscribeWith(new ToastSubscriber<CallEndInfo>() {

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                        // The view may be detached before the response arrives, so each handler
                        // checks mView before calling it.
                        if (mView != null)mView.onTipMsg(err);
                    }

                    @Override
                    public void onSafeNext(CallEndInfo data) {
                        super.onSafeNext(data);
                        if (mView != null) mView.getEndDataSuccess(data);
                    }
                }));
    }
}
