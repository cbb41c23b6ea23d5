/*
 * Presenter for the personal-info screen, turning each user action into one network request
 * through AccountManager or MessageRepository. Every request is registered with addSubscribe, and
 * most are run through applySchedulers before being subscribed. Each success maps to the matching
 * PersonalInfoMvpView callback. Failures pass their message to onTipMsg, except for the
 * manager-menu request. The methods share no state apart from the view, so they can be called in
 * any order.
 */
package com.syteza.nim.uikit.rabbit.mvp.presenter;

import com.syteza.nim.uikit.rabbit.mvp.mvpview.PersonalInfoMvpView;

import lib.common.core.ui.mvp.base.BasePresenter;
import app.data.net.api.AccountManager;
import lib.model.data.repo.MessageRepository;
import app.modellib.data.model.entity.CallUserInfo;
import lib.model.data.db.entity.ManagerMenu;
import app.http.rx.ToastSubscriber;
import app.http.rx.SharedInstanceHolder;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoMvpView> {

    public PersonalInfoPresenter(PersonalInfoMvpView mvpView) {
        super(mvpView);
    }

    /**
     * Loads the profile for accountId and passes the resulting CallUserInfo to
     * loadUserInfoSuccess.
     */
    public void loadUserInfo(String accountId) {
        // The two trailing arguments are passed as empty strings.
        addSubscribe(AccountManager.loadUserInfo(accountId, "", "").
                applySchedulers()
                .subscribe(new ToastSubscriber<CallUserInfo>() {
                    @Override
                    public void onError(String message) {
                        mView.onTipMsg(message);
                    }

                    @Override
                    public void onSafeNext(CallUserInfo callUserInfo) {
                        mView.loadUserInfoSuccess(callUserInfo);
                    }
                }));
    }

    /**
     * The SharedInstanceHolder result is ignored; reaching onSafeNext alone counts as success.
     */
    public void follow(String accountId) {
        addSubscribe(AccountManager.follow(accountId).applySchedulers()
                .subscribe(new ToastSubscriber<SharedInstanceHolder>() {
                    @Override
                    public void onSafeNext(SharedInstanceHolder t) {
                        mView.followSuccess();
                    }
                    @Override
                    public void onError(String message) {
                        mView.onTipMsg(message);
                    }

                }));


    }

    public void unFollow(String accountId) {
        addSubscribe(AccountManager.unFollow(accountId)
                .applySchedulers()
                .subscribe(new ToastSubscriber<SharedInstanceHolder>() {
                    @Override
                    public void onSafeNext(SharedInstanceHolder t) {
                        mView.unFollowSuccess();
                    }

                    @Override
                    public void onError(String message) {
                        mView.onTipMsg(message);
                    }

                }));

    }

    /**
     * banType and reason are forwarded unchanged to MessageRepository.forbidAccount.
     */
    public void forbidAccount(String accountId, int banType, String reason) {
        addSubscribe(MessageRepository.forbidAccount(accountId, banType, reason).
                applySchedulers()
                .subscribe(new ToastSubscriber<SharedInstanceHolder>() {
                    @Override
                    public void onSafeNext(SharedInstanceHolder callUserInfo) {
                        mView.forbidAccountSuccess();
                    }

                    @Override
                    public void onError(String message) {
                        mView.onTipMsg(message);
                    }
                }));

    }

    public void unForbidAccount(String accountId) {
        addSubscribe(MessageRepository.unForbidAccount(accountId).
                applySchedulers().subscribe(new ToastSubscriber<SharedInstanceHolder>() {

            @Override
            public void onSafeNext(SharedInstanceHolder t) {
                mView.unForbidAccountSuccess();
            }

            @Override
            public void onError(String message) {
                mView.onTipMsg(message);
            }
        }));
    }

    /**
     * forbidleTag and teamId are forwarded unchanged; success only triggers forbidMsgSuccess, with
     * no result data.
     */
    public void forbidMsg(String accountId, int forbidleTag, String teamId) {
        addSubscribe(MessageRepository.forbidMsg(accountId, forbidleTag, teamId).
                applySchedulers().subscribe(new ToastSubscriber<SharedInstanceHolder>() {

            @Override
            public void onSafeNext(SharedInstanceHolder t) {
                mView.forbidMsgSuccess();
            }

            @Override
            public void onError(String message) {
                mView.onTipMsg(message);
            }
        }));

    }

    public void unForbidMsg(String accountId, String teamId) {
        addSubscribe(MessageRepository.unForbidMsg(accountId, teamId).
                applySchedulers().subscribe(new ToastSubscriber<SharedInstanceHolder>() {

            @Override
            public void onSafeNext(SharedInstanceHolder t) {
                mView.unForbidMsgSuccess();
            }

            @Override
            public void onError(String message) {
                mView.onTipMsg(message);
            }
        }));

    }

    /**
     * The repository call receives sessionType as its first argument and sessionId as its second,
     * the reverse of this method's parameter order.
     */
    public void getManagerMenu(String sessionId, String sessionType, String accountId) {
        addSubscribe(MessageRepository.getManagerMenu(sessionType, sessionId, accountId)
                .applySchedulers().subscribe(new ToastSubscriber<ManagerMenu>() {
                    @Override
                    public void onSafeNext(ManagerMenu menu) {
                        // A null menu or a menu without items is dropped, so the view is never
                        // handed an empty menu.
                        if(menu != null && menu.items != null){
                            mView.getMenuSuccess(menu);
                        }
                    }

                    // Unlike the other requests, a failure here sends no tip to the view.
                    @Override
                    public void onError(String message) {

                    }
                }));
    }

}
