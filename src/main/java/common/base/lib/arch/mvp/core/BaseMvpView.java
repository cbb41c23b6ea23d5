/*
 * An MVP view interface that extends BaseView and adds a tip callback taking an int.
 */
package common.base.lib.arch.mvp.core;

import lib.common.core.ui.mvp.base.BaseView;

/**
 * MVP 的 View，同 BaseView
 */
public interface BaseMvpView extends BaseView {

    /**
     * Receives an int, unlike the String tips that presenters such as TeamMsgPresenter pass to
     * onTipMsg.
     */
    void onTipMsg(int msg);
}
