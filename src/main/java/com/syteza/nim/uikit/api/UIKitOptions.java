package com.syteza.nim.uikit.api;

/**
 * UIKit 的配置项
 */
public class UIKitOptions {

    // 是否开启 @ 功能
    public boolean aitEnable = true;

    // 是否可以 @ 群成员
    public boolean aitTeamMember = true;

    // 是否可以 @ 机器人
    public boolean aitIMRobot = true;

    // 是否处理已读回执
    public boolean shouldHandleReceipt = true;
}
