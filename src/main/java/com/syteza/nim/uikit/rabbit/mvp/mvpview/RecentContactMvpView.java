/*
 * Callbacks that RecentContactPresenter calls while it builds the recent-contacts list. The server
 * top and header lists arrive through onTopListResult and onHeaderListResult, or requestHeadFail
 * on failure. The local first page comes through onLoadLocalResult and later pages through
 * loadMoreFinish, with top sessions reported separately.
 */
package com.syteza.nim.uikit.rabbit.mvp.mvpview;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import lib.common.core.ui.mvp.base.BaseView;
import lib.model.data.db.entity.RecentHeadItem;
import lib.model.data.db.entity.RecentTopContact;

import store.collection.IconInfoList;

import java.util.List;

public interface RecentContactMvpView extends BaseView {

    void onTopAllRecentContact(List<RecentContact> topList);

    void notifyHelloTop();

    void loadMoreFinish(List<RecentContact> loadRecent);

    void onLoadLocalResult(List<RecentContact> loadLocal);

    void onTopListResult(IconInfoList<RecentTopContact> topList);

    void onHeaderListResult(IconInfoList<RecentHeadItem> topList);

    void requestHeadFail();

}
