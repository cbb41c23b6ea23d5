/*
 * Gives the BaseQuickAdapter load-more mechanism the footer layout and the ids of its loading,
 * failed and end views, which that mechanism shows one at a time according to load state.
 */
package com.syteza.apppublicmodule.gift;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syteza.apppublicmodule.R;

public final class FriendListLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.nim_friend_list_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
