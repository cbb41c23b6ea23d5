/*
 * Minimal MVP view contract; presenters report errors and tips to it as text.
 */
package lib.common.core.ui.mvp.base;

/**
 * MVP 的 View：出错或提示时收到文字
 */
public interface BaseView {

    void onTipMsg(String msg);
}
