package lib.base.common.utils;

import utils.ToastUtil;

/**
 * Toast 提示，文字或字符串资源
 */
public class ToastHelper {

    public static void show(CharSequence msg) {
        ToastUtil.show(msg);
    }

    public static void show(int resId) {
        ToastUtil.show(resId);
    }

    public static void showText(CharSequence msg) {
        ToastUtil.show(msg);
    }

    public static void showRes(int resId) {
        ToastUtil.show(resId);
    }

    public static void showMessage(CharSequence msg) {
        ToastUtil.show(msg);
    }

    public static void showMessageRes(int resId) {
        ToastUtil.show(resId);
    }

    public static void showToast(CharSequence msg) {
        ToastUtil.show(msg);
    }

    public static void showToast(int resId) {
        ToastUtil.show(resId);
    }
}
