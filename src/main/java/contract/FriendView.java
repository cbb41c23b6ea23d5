package contract;

import com.dalretec.modellib.data.model.Friend;

import java.util.List;

import lib.common.core.ui.mvp.base.BaseView;

/**
 * 用户列表页：分页或搜索得到的用户，搜索失败的提示
 */
public interface FriendView extends BaseView {

    void onFriendList(List<Friend> list);

    void onSearchFailed(String msg);
}
