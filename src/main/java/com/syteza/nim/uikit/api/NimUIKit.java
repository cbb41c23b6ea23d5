/*
 * Static entry point to UIKit services. It returns the logged-in account from NIMClient and hands
 * out the shared user, contact and team observables held by NimUIKitImpl. It also opens one-to-one
 * chats through NimUIKitImpl. User info comes from a default provider that reads the SDK's
 * UserService.
 */
package com.syteza.nim.uikit.api;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.syteza.nim.uikit.api.model.contact.ContactChangedObservable;
import com.syteza.nim.uikit.api.model.team.TeamChangedObservable;
import com.syteza.nim.uikit.api.model.user.UserInfoObservable;
import com.syteza.nim.uikit.impl.NimUIKitImpl;

import java.util.Collections;

/**
 * 云信 UIKit 能力的入口
 */
public class NimUIKit {

    /**
     * 异步取资料的回调
     */
    public interface SimpleCallback<T> {
        void onResult(boolean success, T result, int code);
    }

    /**
     * 用户资料提供者
     */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String account);

        void getUserInfoAsync(String account, SimpleCallback<UserInfo> callback);
    }

    // 默认取云信 SDK 的用户资料
    private static UserInfoProvider userInfoProvider = new UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            // Reads the SDK's locally stored user info; null when the account is not found there.
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }

        // 资料在本地 SDK 中即取即得，取到后通知资料观察者
        @Override
        public void getUserInfoAsync(String account, SimpleCallback<UserInfo> callback) {
            UserInfo info = getUserInfo(account);
            if (info != null) {
                // Observers hear about the account only when info was found, and before the
                // callback runs.
                NimUIKitImpl.getUserInfoObservable().notifyUserInfoChanged(Collections.singletonList(account));
            }
            if (callback != null) {
                // A known account gives onResult(true, info, 200); an unknown one gives
                // onResult(false, null, 404). A null callback is skipped.
                callback.onResult(info != null, info, info != null ? 200 : 404);
            }
        }
    };

    public static String getAccount() {
        return NIMClient.getAccount();
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return NimUIKitImpl.getUserInfoObservable();
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return NimUIKitImpl.getContactChangedObservable();
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return NimUIKitImpl.getTeamChangedObservable();
    }

    /**
     * 打开单聊界面
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKitImpl.startP2PSession(context, account, null);
    }
}
