/*
 * Shows a member's profile name from the NimUIKit user info provider. It falls back to the raw
 * account when no profile exists or the profile name is empty.
 */
package com.syteza.nim.uikit.business.team.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.syteza.nim.uikit.api.NimUIKit;

/**
 * 群相关的显示辅助
 */
public class TeamHelper {

    /**
     * 群成员显示名：用户昵称，没有则用帐号
     */
    public static String getTeamMemberDisplayName(String tid, String account) {
        UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : account;
    }
}
