package com.netease.nim.demo.session;

import com.syteza.nim.uikit.api.model.session.SessionCustomization;

/**
 * 各类会话的定制项
 */
public class SessionHelper {

    public static SessionCustomization p2pCustomization = new SessionCustomization();

    public static SessionCustomization getP2pCustomization() {
        return p2pCustomization;
    }
}
