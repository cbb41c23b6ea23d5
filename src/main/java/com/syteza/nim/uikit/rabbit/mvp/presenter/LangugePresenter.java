/*
 * Presenter for the language screen; it holds the view only through BasePresenter and has no
 * requests of its own.
 */
package com.syteza.nim.uikit.rabbit.mvp.presenter;

import com.syteza.nim.uikit.rabbit.mvp.mvpview.LangugeMvpView;

import lib.common.core.ui.mvp.base.BasePresenter;

public class LangugePresenter extends BasePresenter<LangugeMvpView> {

    public LangugePresenter(LangugeMvpView mvpView) {
        super(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();

    }

}
