package com.syteza.nim.uikit.api.wrapper;

/**
 * 标题栏的配置
 */
public class NimToolBarOptions {

    // 标题文字
    public String titleString;

    // 返回按钮图标，0 为系统默认
    public int navigateId = 0;

    // 是否显示返回按钮
    public boolean isNeedNavigate = true;
}
