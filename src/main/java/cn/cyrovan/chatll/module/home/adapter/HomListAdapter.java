/*
 * Binds BaseMultiItem rows by handing each row's Friend to an inner FriendList1Adapter, so one
 * layout and one binding routine serve every home list; displayMode and imageSize are set on that
 * inner adapter once, in the constructor.
 */
package cn.cyrovan.chatll.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.home.BaseMultiItem;

import java.util.ArrayList;

import cn.cyrovan.chatll.R;

/**
 * 首页用户列表：每项的用户按 FriendList1Adapter 的方式显示
 */
public class HomListAdapter extends BaseQuickAdapter<BaseMultiItem, BaseViewHolder> {

    /**
     * The inner adapter is never attached to a RecyclerView and only receives convert calls, so
     * mContext is taken from the bound view before each bind.
     */
    public final FriendList1Adapter friendAdapter = new FriendList1Adapter() {
        @Override
        public void convert(BaseViewHolder helper, Friend item) {
            mContext = helper.itemView.getContext();
            super.convert(helper, item);
        }
    };

    public HomListAdapter(int displayMode, int imageSize) {
        super(R.layout.item_friend_list, new ArrayList<BaseMultiItem>());
        friendAdapter.displayMode = displayMode;
        friendAdapter.imageSize = imageSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMultiItem item) {
        // Rows without a Friend keep the inflated layout with nothing bound.
        if (item.item != null) {
            friendAdapter.convert(helper, item.item);
        }
    }
}
