/*
 * Generic presenter base tied to a FastAvView; its constructor only hands the view to
 * BasePresenter.
 */
package cn.cyrovan.chatll.mvp.presenter;

import contract.FastAvView;
import lib.common.core.ui.mvp.base.BasePresenter;

/**
 * 快速视频的 Presenter 基类
 */
public class FastAvNimPresenter<V extends FastAvView> extends BasePresenter<V> {

    public FastAvNimPresenter(V view) {
        super(view);
    }
}
