package com.pingan.baselibs.utils.rxbus2;

/**
 * 事件在哪个线程送达：POSTING 发送所在线程，MAIN 主线程
 */
public enum ThreadMode {
    POSTING,
    MAIN
}
