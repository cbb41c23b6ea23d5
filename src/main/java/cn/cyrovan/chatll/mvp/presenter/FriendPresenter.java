/*
 * Loads and searches friends for FriendView and sends friend invites. Both a list page and a
 * search hit reach the view through onFriendList, so the view handles them the same way. Search
 * turns its single user into a one-item list.
 */
package cn.cyrovan.chatll.mvp.presenter;

import lib.common.core.ui.mvp.base.BasePresenter;

import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.UserInfo;

import contract.FriendView;

import java.util.ArrayList;
import java.util.List;

public class FriendPresenter extends BasePresenter<FriendView> {

    public FriendPresenter(FriendView v) {
        super(v);
    }

    public void loadFriends(String source, String cursor) {
        // Fixed page size of 20 rows, sent as a string along with the caller's source and cursor.
        int row = 20;
        addSubscribe(ApiClient.LoginManager.getFriendList(source, cursor, String.valueOf(row))
                .subscribeWith(new ApiResponses.ApiObserver<List<Friend>>() {
                    @Override
                    public void onSafeNext(List<Friend> data) {
                        super.onSafeNext(data);
                        mView.onFriendList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed page load reaches only the base observer, and the view is not
                        // notified.
                        super.onError(msg);
                    }
                }));
    }

    public void searchUser(String key) {
        addSubscribe(ApiClient.LoginManager.searchUser(key)
                .toFlowable()
                .subscribeWith(new ApiResponses.ApiObserver<UserInfo>() {
                    @Override
                    public void onSafeNext(UserInfo data) {
                        super.onSafeNext(data);
                        // A null user yields no view callback at all.
                        if (data != null) {
                            // Copies seven profile fields from UserInfo into a new Friend. Any
                            // other Friend fields keep their defaults.
                            Friend friend = new Friend();
                            friend.realmSet$nickname(data.realmGet$nickname());
                            friend.realmSet$userid(data.realmGet$userid());
                            friend.realmSet$avatar(data.realmGet$avatar());
                            friend.realmSet$signtext(data.realmGet$signtext());
                            friend.realmSet$age(data.realmGet$age());
                            friend.realmSet$gender(data.realmGet$gender());
                            friend.realmSet$tags_name(data.realmGet$tags_name());

                            List<Friend> list = new ArrayList<>();
                            list.add(friend);
                            mView.onFriendList(list);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // The message names both the search key and the server text. For example,
                        // key "abc" with msg "not found" gives 搜索"abc"结果：not found.
                        mView.onSearchFailed(String.format("搜索\"%s\"结果：%s", key,msg));
                    }
                }));
    }

    public void sendInvite(String n, String userId) {
        addSubscribe(ApiClient.SocialManager.sendInvite(n, userId)
                .subscribeWith(new ApiResponses.ApiObserver<ApiResponses.ApiResponse>() {
                    @Override
                    public void onSafeNext(ApiResponses.ApiResponse data) {
                        super.onSafeNext(data);
                        // Success shows a fixed confirmation tip, while failure shows the server's
                        // message through the same onTipMsg.
                        mView.onTipMsg("发送邀请成功");
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        mView.onTipMsg(msg);
                    }
                }));
    }
}
