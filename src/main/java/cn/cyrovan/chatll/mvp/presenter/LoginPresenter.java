/*
 * Sends login and verification-code requests through LoginManager and hands each subscription to
 * addSubscribe. Results go back to the LoginView: any error message goes to onTipMsg, and a
 * success calls loginSuccess or getCodeSuccess.
 */
package cn.cyrovan.chatll.mvp.presenter;

import login.LoginManager;
import lib.common.core.ui.mvp.base.BasePresenter;
import contract.LoginView;
import network.ApiObserver;
import network.ApiResponse;

public class LoginPresenter extends BasePresenter<LoginView> {
    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void login(String mobile, String code, String invite) {
        // The mobile, code and invite values are passed on as given, with no checking here.
        addSubscribe(LoginManager.login(mobile, code, invite)
                .subscribeWith(new ApiObserver<ApiResponse>() {
                    @Override
                    public void onError(String errorMsg) {
                        mView.onTipMsg(errorMsg);
                    }

                    @Override
                    public void onSafeNext(ApiResponse response) {
                        mView.loginSuccess();
                    }
                }));
    }


    public void getCode(String mobile) {
        // The literal 2 is passed through unchanged, and the result is turned into a Flowable
        // before subscribing.
        addSubscribe(LoginManager.requestVerifyCode(2, mobile).toFlowable()
                .subscribeWith(new ApiObserver<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        // Runs the base handler before telling the view. Unlike login, this method
                        // overrides onNext and onError rather than onSafeNext.
                        super.onNext(response);
                        mView.getCodeSuccess();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        mView.onTipMsg(errorMsg);
                    }
                }));
    }


}
