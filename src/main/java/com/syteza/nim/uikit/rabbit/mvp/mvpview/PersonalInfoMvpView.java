/*
 * Callbacks that PersonalInfoPresenter uses to report each finished profile request. It has one
 * success method per action: loading the profile, follow and unfollow, account bans, message bans,
 * and the manager menu. Failures reach the view through BaseLoadingView.
 */
package com.syteza.nim.uikit.rabbit.mvp.mvpview;

import lib.common.core.ui.mvp.base.BaseLoadingView;
import app.modellib.data.model.entity.CallUserInfo;
import lib.model.data.db.entity.ManagerMenu;

public interface PersonalInfoMvpView extends BaseLoadingView {
    void loadUserInfoSuccess(CallUserInfo userInfo);

    void followSuccess();

    void unFollowSuccess();

    void forbidAccountSuccess();

    void unForbidAccountSuccess();

    void forbidMsgSuccess();

    void unForbidMsgSuccess();

    /**
     * Called only when the menu and its items are both non-null.
     */
    void getMenuSuccess(ManagerMenu menu);
}
