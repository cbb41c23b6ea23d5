/*
 * Adds an overload of onTipMsg that takes an int to the BaseView contract.
 */
package lib.common.core.ui.mvp.base;

/**
 * 带加载状态的 MVP View
 */
public interface BaseLoadingView extends BaseView {

    void onTipMsg(int msg);
}
