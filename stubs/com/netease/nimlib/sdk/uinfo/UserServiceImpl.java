// Stand-in for the IM SDK's user service: profiles the cloud knows, held in memory.
// Hook: UserServiceImpl.putUser(account, name, avatar, extension) adds or replaces one.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

public class UserServiceImpl implements UserService {

    private static UserServiceImpl INSTANCE = new UserServiceImpl();

    /** 新进程：内存从空开始 */
    public static void reset() {
        INSTANCE = new UserServiceImpl();
    }

    public static UserServiceImpl instance() {
        return INSTANCE;
    }

    private final Map<String, NimUserInfo> users = new HashMap<>();

    public static void putUser(final String account, final String name, final String avatar, final String extension) {
        INSTANCE.users.put(account, new NimUserInfo() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getAvatar() {
                return avatar;
            }

            @Override
            public String getExtension() {
                return extension;
            }
        });
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        return users.get(account);
    }
}
