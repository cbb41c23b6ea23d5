/*
 * Serializable pair of a mentioned account and its display name, built by
 * AitManager.getAllAitUserInfo.
 */
package com.syteza.nim.uikit.business.ait;

import java.io.Serializable;

/**
 * 被 @ 的成员：帐号与昵称（随消息以 JSON 发给服务端）
 */
public class AitUserInfo implements Serializable {

    public String account;

    public String name;

    public AitUserInfo(String account, String name) {
        this.account = account;
        this.name = name;
    }
}
