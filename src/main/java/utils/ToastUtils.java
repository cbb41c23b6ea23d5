/*
 * Alias that forwards text to ToastUtil.show, with its thread handling.
 */
package utils;

/**
 * Toast 提示，同 ToastUtil
 */
public class ToastUtils {

    public static void showToast(CharSequence msg) {
        ToastUtil.show(msg);
    }
}
