/*
 * View side of the call-end screen, receiving the fetched end-of-call summary.
 */
package com.netease.nim.rabbit.mvp;

import app.data.net.model.entity.CallEndInfo;
import lib.common.core.ui.mvp.base.BaseView;

/**
 * 通话结束页
 */
public interface AvCallEndMvpView extends BaseView {

    void getEndDataSuccess(CallEndInfo data);
}
