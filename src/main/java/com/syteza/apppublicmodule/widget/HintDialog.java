/*
 * Wraps a Dialog inflated from a layout whose title, content, option and dismiss text views are
 * bound with ButterKnife. The constructor builds the dialog at once and sizes it to three quarters
 * of the screen width. The setters return this so calls can be chained before show(). disMiss
 * closes the dialog and drops the context, after which show() does nothing.
 */
package com.syteza.apppublicmodule.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyrovan.chatll.R;

import common.base.lib.util.DensityUtil;

public class HintDialog {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_option)
    public TextView tvOption;
    @BindView(R.id.tv_dismiss)
    public TextView tvDismiss;

    public Context context;
    public Dialog dialog;

    public HintDialog(Context context) {
        this.context = context;
        initView();
    }

    public void disMiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Dropping the context turns later show() calls on this instance into no-ops.
        context = null;
    }

    public void initView() {
        View view = LayoutInflater.from(this.context).inflate(com.syteza.apppublicmodule.R.layout.dialog_limit_hint_layout, null);
        // The bound fields are null until this runs, so it must come before tvDismiss is used
        // below.
        ButterKnife.bind(this,view);
        dialog = new Dialog(context);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Multiplication comes first in integer math: a screenWidth of 1080 gives 3240 / 4 = 810.
        params.width = DensityUtil.screenWidth * 3 / 4;
        dialog.getWindow().setAttributes(params);

        // Default close handler. A non-null listener passed to setCancel replaces it, and that
        // listener must then close the dialog itself.
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });
    }

    public HintDialog setCancel(View.OnClickListener listener, String canCelValue) {
        if (listener != null) {
            tvDismiss.setOnClickListener(listener);
        }
        // Null or empty text keeps the label from the layout.
        if (!TextUtils.isEmpty(canCelValue)) {
            tvDismiss.setText(canCelValue);
        }
        // The dismiss view is made visible even when both arguments are null or empty.
        tvDismiss.setVisibility(View.VISIBLE);
        return this;
    }

    public HintDialog setContent(String strContent) {
        tvContent.setText(strContent);
        return this;
    }

    public HintDialog setOption(View.OnClickListener listener, String option) {
        if (listener != null) {
            tvOption.setOnClickListener(listener);
        }
        // Null or empty text falls back to a fixed default label.
        option = TextUtils.isEmpty(option) ? "确定" : option;
        tvOption.setText(option);
        return this;
    }

    public HintDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        // Both checks matter: after disMiss the context is null, so the dialog is not shown again.
        if (dialog != null && context != null) {
            dialog.show();
        }
    }

    public HintDialog showDismiss() {
        tvDismiss.setVisibility(View.VISIBLE);
        return this;
    }
}
