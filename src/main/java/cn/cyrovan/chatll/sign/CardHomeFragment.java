/*
 * Shows a two-column grid of friends, four at a time, and fetches the next four when the change
 * button is tapped. initView must run before initTo because it creates the adapter and reads the
 * current user that loadFriends needs. Each response is wrapped into list items and passed to
 * showFriends, which replaces the grid and advances the page offset.
 */
package cn.cyrovan.chatll.sign;

import utils.ToastUtil;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyrovan.chatll.base.BaseMainFragment;

import com.dalretec.modellib.data.model.SearchResult;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.home.BaseMultiItem;
import com.syteza.record.R;

import repository.UserRepository;
import repository.BannerService;

import java.util.ArrayList;
import java.util.List;

import rx.SafeObserver;

/**
 * 主页
 */
public class CardHomeFragment extends BaseMainFragment {


    @BindView(R.id.content_rv)
    public RecyclerView content_rv;

    @BindView(R.id.empty_view)
    public View empty_view;

    @BindView(R.id.change_tv)
    public View change_tv;

    public CardHomeAdapter adapter;

    /**
     * Offset for the next request; it grows by the request size of 4 per response, e.g. 0, then 4,
     * then 8.
     */
    public int page;

    public UserInfo currentUser;

    public void showFriends(List<BaseMultiItem> result) {
        if (result == null) {
            return;
        }

        adapter.setNewData(result);
        // The offset advances even for an empty batch, which shows the empty view and hides the
        // change button.
        page += 4;
        if (result.size() == 0) {
            empty_view.setVisibility(View.VISIBLE);
            change_tv.setVisibility(View.GONE);
        }
    }


    /**
     * 获取列表
     *
     * @param type    列表类型
     * @param page    分页位置
     * @param user    当前用户
     * @param reqSize 一页返回的记录数
     */
    public void loadFriends(final String type, int page, final UserInfo user, int reqSize) {

        // Position and search range are passed as zero on every request.
        float longitude = 0;//经度
        float latitude = 0;//纬度
        int distance = 0; //搜索范围
        SafeObserver<SearchResult> mSafeObserver
                = UserRepository.searchFriends(type, user.realmGet$gender()
                , user.realmGet$videoVerified()
                , longitude
                , latitude
                , page
                , distance, reqSize, false).subscribeWith(new SafeObserver<SearchResult>() {

            @Override
            public void onSafeNext(SearchResult obj) {
                super.onSafeNext(obj);
                // Results that arrive after the fragment's view is gone are dropped, since
                // showFriends touches bound views.
                if (getView() == null) {
                    return;
                }
                List<BaseMultiItem> list = new ArrayList<BaseMultiItem>();
                if (obj != null && obj.realmGet$friendList() != null) {
                    for (int i = 0; i < obj.realmGet$friendList().size(); i++) {
                        // Each Friend is wrapped in the item type the adapter binds; a null result
                        // or friend list yields an empty list.
                        BaseMultiItem item = new BaseMultiItem();
                        item.item = obj.realmGet$friendList().get(i);
                        list.add(item);
                    }
                }

                showFriends(list);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                showError(msg);
            }
        });

    }

    public void showError(String s) {
        ToastUtil.show(s);
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fra_card_home;
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public void initTo() {

        // First batch: type hot, four items, from the current offset.
        loadFriends("hot", page, currentUser, 4);

    }

    @Override
    public void initView() {
        content_rv.setLayoutManager(new GridLayoutManager(getContext(), 2));

        currentUser = BannerService.getCurrentUser();

        adapter = new CardHomeAdapter(getActivity());
        content_rv.setAdapter(adapter);
    }

    @OnClick({R.id.change_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_tv:
                // Passes the field page, so each tap requests the batch after the last one shown.
                loadFriends("hot", page, currentUser, 4);
                break;
        }
    }
}
