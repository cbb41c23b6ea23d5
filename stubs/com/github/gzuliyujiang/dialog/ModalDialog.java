// Stand-in for the gzuliyujiang dialog base (com.github.gzuliyujiang.dialog.ModalDialog), not served
// on Maven Central: a bottom dialog with a cancel / title / ok bar above a body view; ok calls onOk()
// and closes it. Colours come from dialogstyle.PickerColors when it is shown.
package com.github.gzuliyujiang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialogstyle.PickerColors;

public abstract class ModalDialog extends Dialog {

    protected final TextView cancelView;
    protected final TextView titleView;
    protected final TextView okView;

    public ModalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = barText(context, "取消");
        titleView = barText(context, "");
        titleView.setGravity(Gravity.CENTER);
        okView = barText(context, "确定");
        bar.addView(cancelView);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okView);
        root.addView(bar);
        root.addView(createBodyView(context));
        setContentView(root);
        // Cancel only closes the dialog here. The library's ModalDialog also calls an onCancel()
        // hook before closing, and this stub has no such hook.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk();
                dismiss();
            }
        });
    }

    private static TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(16);
        view.setText(text);
        return view;
    }

    protected abstract View createBodyView(Context context);

    protected abstract void onOk();

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void show() {
        PickerColors colors = PickerColors.get();
        cancelView.setTextColor(colors.cancelTextColor);
        titleView.setTextColor(colors.titleTextColor);
        okView.setTextColor(colors.okTextColor);
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
