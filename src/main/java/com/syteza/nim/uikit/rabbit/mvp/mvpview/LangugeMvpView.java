/*
 * Empty view contract for the language screen; it adds nothing to BaseView.
 */
package com.syteza.nim.uikit.rabbit.mvp.mvpview;

import lib.common.core.ui.mvp.base.BaseView;

public interface LangugeMvpView extends BaseView {
}
