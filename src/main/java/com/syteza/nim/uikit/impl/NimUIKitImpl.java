/*
 * Static registry behind the UIKit facade. It holds replaceable options, four observables created
 * once at class load, optional providers for online state and custom push content, and a robot
 * provider that never finds a robot. It also opens one-to-one chats with the P2P customization
 * from SessionHelper. All state is static, so every caller shares one set of options and
 * observers.
 */
package com.syteza.nim.uikit.impl;


import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import android.content.Context;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syteza.nim.uikit.api.UIKitOptions;
import com.syteza.nim.uikit.api.model.contact.ContactChangedObservable;
import com.syteza.nim.uikit.api.model.main.CustomPushContentProvider;
import com.syteza.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.syteza.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.syteza.nim.uikit.api.model.robot.RobotInfoProvider;
import com.syteza.nim.uikit.api.model.team.TeamChangedObservable;
import com.syteza.nim.uikit.api.model.user.UserInfoObservable;
import com.syteza.nim.uikit.business.session.activity.P2PMessageActivity;

/**
 * UIKit 的实现：配置、各类提供者与观察者、打开会话
 */
public final class NimUIKitImpl {

    /**
     * Starts as a default UIKitOptions; setOptions replaces the whole object rather than merging
     * fields.
     */
    private static UIKitOptions options = new UIKitOptions();

    /**
     * Final and created once, so every getter returns the same instance and observers registered
     * on it last for the process.
     */
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();

    // 在线状态展示，未设置时不显示在线状态
    private static OnlineStateContentProvider onlineStateContentProvider;

    private static CustomPushContentProvider customPushContentProvider;

    // 本应用没有云信机器人：任何帐号都不是机器人
    private static RobotInfoProvider robotInfoProvider = new RobotInfoProvider() {
        @Override
        public UserInfo getRobotByAccount(String account) {
            return null;
        }
    };

    public static UIKitOptions getOptions() {
        return options;
    }

    public static void setOptions(UIKitOptions uiKitOptions) {
        options = uiKitOptions;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    /**
     * Derived only from whether a provider has been set; there is no separate switch.
     */
    public static boolean enableOnlineState() {
        return onlineStateContentProvider != null;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    /**
     * This class has no setter for the robot provider, so this always returns the provider defined
     * above, which answers null for every account.
     */
    public static RobotInfoProvider getRobotInfoProvider() {
        return robotInfoProvider;
    }


    /**
     * 打开单聊界面，带上单聊的定制项
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        // The anchor is passed through unchanged, together with the P2P customization taken from
        // SessionHelper at call time.
        P2PMessageActivity.start(context, account, SessionHelper.getP2pCustomization(), anchor);
    }
}
