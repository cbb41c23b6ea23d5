/*
 * Base for input-panel actions. A subclass reaches its session through the Container and sends
 * messages through the container's proxy. setContainer must be called before onClick or any
 * getter, because they all read container.
 */
package com.syteza.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syteza.nim.uikit.business.session.module.Container;

import java.io.Serializable;

/**
 * 输入框更多面板中的一个操作（图片、视频、猜拳 ...）
 */
public abstract class BaseAction implements Serializable {

    public int iconResId;

    public int titleId;

    /**
     * Because container and index are transient, they are not serialized and read null and 0 after
     * deserialization.
     */
    public transient Container container;

    // 在操作列表中的序号，用于拼 requestCode
    public transient int index;

    public BaseAction() {
    }

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 把操作序号放在 requestCode 的第 9~16 位，会话 Fragment 据此把结果转回本操作
     */
    protected int makeRequestCode(int requestCode) {
        // Rejects any code that uses bits above the lowest 8, such as 0x100.
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        // Index 2 with code 1 gives (3 << 8) + 1 = 769. The +1 keeps index 0 from producing a bare
        // code.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }
}
