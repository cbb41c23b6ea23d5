/*
 * Fragment base that remembers which container id it was placed in; UI4P2P.switchContent reads
 * that id. It also offers one main-thread Handler, a destroyed flag set in onDestroy, and a
 * default back-key hook that subclasses can override.
 */
package com.syteza.nim.uikit.common.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * UIKit 的 Fragment 基类：记录放入的容器 id，提供主线程 Handler 与返回键处理
 */
public abstract class TFragment extends Fragment {

    /**
     * Static, so every TFragment instance shares the same main-looper Handler.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Zero until setContainerId is called.
     */
    private int containerId;

    private boolean destroyed;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public final Handler getHandler() {
        return handler;
    }

    protected final boolean isDestroyed() {
        return destroyed;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        // Only valid while the fragment has a view; getView() is null before onCreateView and
        // after onDestroyView.
        return (T) (getView().findViewById(resId));
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 返回键，返回 true 表示已处理
     */
    public boolean onBackPressed() {
        // Returning false lets the hosting activity apply its own back handling.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
