package com.netease.nim.demo.session;

import android.content.Context;

import com.syteza.nim.uikit.api.model.session.SessionCustomization;
import com.syteza.nim.uikit.business.session.activity.P2PMessageActivity;

/**
 * 各类会话的定制项与打开会话的入口
 */
public class SessionHelper {

    public static SessionCustomization p2pCustomization = new SessionCustomization();

    // 通话界面里的送礼等按钮
    public static SessionCustomization avChatCustomization = new SessionCustomization();

    public static SessionCustomization teamCustomization = new SessionCustomization();

    public static SessionCustomization getP2pCustomization() {
        return p2pCustomization;
    }

    public static SessionCustomization getAvChatCustomization() {
        return avChatCustomization;
    }

    public static SessionCustomization getTeamCustomization() {
        return teamCustomization;
    }


    /**
     * 打开与 account 的单聊
     */
    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account, getP2pCustomization(), null);
    }
}
