// Stand-in for the IM SDK's entry point: the real SDK needs native libraries and its cloud, so
// getService hands out in-memory services (messages, recent contacts, users, friends, teams);
// initSDK, called by the Application at start, empties them as a new process would.
// Test/start hooks: NIMClient.setAccount(account) logs this device in as that account;
// MsgServiceImpl.receiveMessage / receiveCustomNotification deliver from the cloud;
// UserServiceImpl.putUser adds a user the cloud knows.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceImpl;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceImpl;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceImpl;

public class NIMClient {

    private static String account;

    /** SDK 初始化，进程启动时调用：SDK 的内存（消息、最近会话、用户、好友、群、观察者）从空开始 */
    public static void initSDK() {
        account = null;
        MsgServiceImpl.reset();
        UserServiceImpl.reset();
        FriendServiceImpl.reset();
        TeamServiceImpl.reset();
    }

    /** 登录账号 (hook: stands in for the SDK's login) */
    public static void setAccount(String acc) {
        account = acc;
    }

    public static String getAccount() {
        return account;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        Object service = null;
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            service = MsgServiceImpl.instance();
        } else if (clazz == UserService.class) {
            service = UserServiceImpl.instance();
        } else if (clazz == FriendService.class) {
            service = FriendServiceImpl.instance();
        } else if (clazz == TeamService.class) {
            service = TeamServiceImpl.instance();
        }
        // Any other service class, such as AuthService, gives null in this stub, unlike the NIM
        // SDK, which hands out an implementation for each of its service interfaces.
        return (T) service;
    }
}
