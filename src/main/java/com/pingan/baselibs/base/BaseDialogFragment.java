/*
 * Runs the dialog lifecycle in order: onCreate sets a no-title style and passes any arguments to
 * parseBundle, onCreateView inflates and binds, onViewCreated calls init, and onStart applies the
 * outside-cancel, size and gravity hooks to the window. The binding is released in onDestroyView,
 * and results go back through the single resultListener.
 */
package com.pingan.baselibs.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 弹窗基类：getLayoutID 给布局，绑定控件后调用 init；宽高、位置、样式由子类按需覆盖
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * 弹窗把结果交回页面
     */
    public interface ResultListener {
        void onDialogResult(int result, Intent data);
    }

    /**
     * DialogResultListener and OnDialogResultListener add nothing, so either can be passed to
     * setResultListener.
     */
    public interface DialogResultListener extends ResultListener {
    }

    public interface OnDialogResultListener extends ResultListener {
    }

    protected ResultListener resultListener;

    protected View rootView;

    private Unbinder unbinder;

    protected abstract int getLayoutID();

    protected abstract void init();

    protected boolean cancelOutside() {
        return true;
    }

    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getDiaLogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 0 表示用默认的弹窗样式
     */
    protected int getDialogStyle() {
        return 0;
    }

    /**
     * 读取 setArguments 传入的参数
     */
    protected void parseBundle(Bundle bundle) {
    }

    /**
     * Returns this for chaining; only one listener is kept, and a later call replaces it.
     */
    public BaseDialogFragment setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches use STYLE_NO_TITLE; a theme of 0 lets DialogFragment pick its default
        // theme.
        if (getDialogStyle() != 0) {
            setStyle(STYLE_NO_TITLE, getDialogStyle());
        } else {
            setStyle(STYLE_NO_TITLE, 0);
        }
        if (getArguments() != null) {
            parseBundle(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment attaches the returned view itself.
        rootView = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Applied on every start, so the window attributes are set again whenever the dialog
        // starts; getDialog is null when the fragment is shown as a plain fragment.
        dialog.setCanceledOnTouchOutside(cancelOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getDialogWidth();
            lp.height = getDiaLogHeight();
            lp.gravity = getGravity();
            window.setAttributes(lp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is nulled so a second onDestroyView does not unbind twice, which ButterKnife
        // rejects.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
