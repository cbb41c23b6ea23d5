/*
 * Builds display names from the NimUIKit user info provider, falling back to the account itself.
 * Session titles pick between the name, a fixed label for one's own account, and the raw id.
 */
package com.syteza.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.syteza.nim.uikit.api.NimUIKit;

/**
 * 用户显示名
 */
public class UserInfoHelper {

    /**
     * 昵称，没有资料时显示帐号
     */
    public static String getUserName(String account) {
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            return userInfo.getName();
        }
        return account;
    }

    /**
     * 会话标题：单聊为自己时显示"我的电脑"，否则为对方昵称；群聊为群号
     */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            // The null check comes first, so a null P2P id skips the own-account test and goes to
            // getUserName(null).
            if (id != null && id.equals(NimUIKit.getAccount())) {
                return "我的电脑";
            }
            return getUserName(id);
        }
        // Every non-P2P session type returns the id unchanged.
        return id;
    }
}
