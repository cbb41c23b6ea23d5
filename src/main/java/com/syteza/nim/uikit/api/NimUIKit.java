package com.syteza.nim.uikit.api;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 云信 UIKit 能力的入口
 */
public class NimUIKit {

    /**
     * 用户资料提供者
     */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String account);
    }

    // 默认取云信 SDK 的用户资料
    private static UserInfoProvider userInfoProvider = new UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }
    };

    public static String getAccount() {
        return NIMClient.getAccount();
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }
}
