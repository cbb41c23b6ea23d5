// Stand-in for the IM SDK's friend service: friends and their fields held in memory. A direct add
// makes the friend at once; a verify request waits for the peer, who is not here.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendServiceImpl implements FriendService {

    /** 不是好友 */
    public static final int RES_NOT_FRIEND = 404;

    private static FriendServiceImpl INSTANCE = new FriendServiceImpl();

    /** 新进程：内存从空开始 */
    public static void reset() {
        INSTANCE = new FriendServiceImpl();
    }

    public static FriendServiceImpl instance() {
        return INSTANCE;
    }

    private final Map<String, Map<FriendFieldEnum, Object>> friends = new HashMap<>();

    @Override
    public boolean isMyFriend(String account) {
        return friends.containsKey(account);
    }

    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        if (data.getVerifyType() == VerifyType.DIRECT_ADD && !friends.containsKey(data.getAccount())) {
            friends.put(data.getAccount(), new HashMap<FriendFieldEnum, Object>());
        }
        return InvocationFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        Map<FriendFieldEnum, Object> friend = friends.get(account);
        if (friend == null) return new InvocationFuture<>(RES_NOT_FRIEND, null);
        friend.putAll(fields);
        return InvocationFuture.success(null);
    }

    @Override
    public List<String> getMuteList() {
        // 免打扰名单: nothing here mutes a friend
        return new ArrayList<>();
    }
}
