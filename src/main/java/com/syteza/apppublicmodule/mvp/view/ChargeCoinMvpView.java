/*
 * Callback the charge presenter uses to deliver the merged charge data.
 */
package com.syteza.apppublicmodule.mvp.view;

import common.base.lib.arch.mvp.core.BaseMvpView;
import common.model.lib.entity.ChargeCoinData;

public interface ChargeCoinMvpView extends BaseMvpView {
    void loadDataSuccess(ChargeCoinData data);
}
