/*
 * Shows one paged grid of users. createArgs packs the list type, column count and display mode,
 * and parseBundle reads them back before initView builds the grid and sizes each image from the
 * screen width. The first page is requested when the page first becomes visible, and later pages
 * when a downward scroll reaches the bottom; both pass the current cursor to
 * presenter.loadFriends. onFriendList then replaces or appends rows, moves the cursor forward and
 * decides whether another page may follow.
 */
package cn.cyrovan.chatll.module.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.home.BaseMultiItem;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;

import java.util.ArrayList;
import java.util.List;

import app.navigation.Navigator;
import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.module.home.adapter.HomListAdapter;
import cn.cyrovan.chatll.mvp.presenter.FriendPresenter;
import cn.cyrovan.chatll.widget.HomeItemDecoration;
import contract.FriendView;
import util.ScreenUtils;
import utils.ToastUtil;

/**
 * 首页的一个用户列表页：按标签类型分页加载（FriendPresenter，可见时加载第一页，滑到底加载下一页），
 * 按列数排成网格，点击用户打开资料页
 */
public class FriendListFragment extends BasePagerFragment implements FriendView {

    /**
     * Compared only with the size of each reply: 20 users keep paging on, while 19 end it.
     */
    public static final int PAGE_SIZE = 20;

    public String type;
    public int spanCount;
    public int displayMode;
    public RecyclerView rv_list;
    public View empty_view;
    public HomListAdapter adapter;
    public FriendPresenter presenter;
    // 下一页从这个用户之后取，第一页为空
    public String cursor = "";
    /**
     * False until a page arrives and cleared again as soon as the next page is requested, so
     * scrolling sends at most one request at a time; only onFriendList sets it true.
     */
    public boolean hasMore;
    // 这次建好的视图是否已加载过第一页
    public boolean loaded;

    /**
     * type 列表类型，spanCount 列数，displayMode 列表项的显示方式（见 FriendList1Adapter）
     */
    public static Bundle createArgs(String type, int spanCount, int displayMode) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("span_count", spanCount);
        bundle.putInt("display_mode", displayMode);
        return bundle;
    }

    @Override
    public void parseBundle(Bundle bundle) {
        type = bundle.getString("type");
        // Clamped to at least 1 because it divides the screen width in initView and sets the
        // grid's column count; missing keys give 2 columns and display mode 1.
        spanCount = Math.max(1, bundle.getInt("span_count", 2));
        displayMode = bundle.getInt("display_mode", 1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    public void initView() {
        rv_list = rootView.findViewById(R.id.rv_list);
        empty_view = rootView.findViewById(R.id.empty_view);
        presenter = new FriendPresenter(this);
        // Reset for every new view, so a recreated view starts from the first page instead of
        // appending to an adapter it no longer has.
        cursor = "";
        loaded = false;

        int spacing = ScreenUtils.dp(6);
        // Width left after spanCount + 1 gaps, split evenly: if dp(6) is 18 px and the screen is
        // 1080 px wide, 2 columns give (1080 − 54) / 2 = 513 px.
        int imageSize = (ScreenUtils.getScreenWidth(getContext()) - spacing * (spanCount + 1)) / spanCount;
        adapter = new HomListAdapter(displayMode, imageSize);
        rv_list.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        rv_list.addItemDecoration(new HomeItemDecoration(adapter, spanCount, spacing));
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Position indexes the adapter's data; rows without a Friend are ignored.
                BaseMultiItem item = adapter.getItem(position);
                if (item != null && item.item != null) {
                    Navigator.openFriendDetails(getActivity(), item.item.realmGet$userid());
                }
            }
        });
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom is reached.
                if (dy > 0 && hasMore && !recyclerView.canScrollVertically(1)) {
                    // Cleared before the request so further scroll events during loading don't
                    // repeat the same cursor; if only onSearchFailed or onTipMsg answers, it stays
                    // false and scrolling requests no more pages.
                    hasMore = false;
                    presenter.loadFriends(type, cursor);
                }
            }
        });
    }

    @Override
    public void onPageVisible(boolean isVisible, boolean firstVisible) {
        // loaded makes this run once per view, however often the page is shown again.
        if (isVisible && !loaded) {
            loaded = true;
            presenter.loadFriends(type, cursor);
        }
    }

    @Override
    public void onFriendList(List<Friend> list) {
        List<BaseMultiItem> items = new ArrayList<>();
        for (Friend friend : list) {
            BaseMultiItem item = new BaseMultiItem();
            item.item = friend;
            items.add(item);
        }
        // An empty cursor marks this reply as the first page, which replaces the data; any later
        // reply is appended.
        if (cursor.isEmpty()) {
            adapter.setNewData(items);
        } else {
            adapter.addData(items);
        }
        // The cursor becomes the last received user's userid; an empty reply keeps the old cursor.
        if (!list.isEmpty()) {
            cursor = list.get(list.size() - 1).realmGet$userid();
        }
        // 满一页才可能还有下一页
        hasMore = list.size() >= PAGE_SIZE;
        // Decided by everything loaded so far rather than this reply, so an empty later page keeps
        // the list shown.
        empty_view.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSearchFailed(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached with the view; initView creates a new one for the next view.
        presenter.detachView();
        super.onDestroyView();
    }
}
