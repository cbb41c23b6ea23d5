/*
 * Shows a permission prompt whose look and behaviour depend on compactMode: the flag picks the
 * layout, width, gravity and outside-tap cancelling, and in init it hides both buttons. Title and
 * button text come from the fragment arguments, the body from setContentText, and button taps go
 * to a PermissionListener before the dialog dismisses itself. The overrides and init read
 * compactMode, the listener and the content when the dialog is set up, so these must be set before
 * it is shown.
 */
package com.pingan.baselibs.widget;

import utils.DpUtils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pingan.baselibs.R;
import com.pingan.baselibs.base.BaseDialogFragment;

/**
 * 公共权限提示弹窗
 */
public class CommonPermissionDialog extends BaseDialogFragment {

    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.content_tv)
    public TextView content_tv;
    @BindView(R.id.btn_tv)
    public Button btn_tv;
    @BindView(R.id.cancel_tv)
    public Button cancel_tv;

    public PermissionListener listener;

    public SpannableStringBuilder contentText;

    /**
     * 紧凑模式：顶部显示、可点击外部取消、隐藏按钮
     */
    public boolean compactMode;

    @Override
    public int getLayoutID() {
        return compactMode ? R.layout.dialog_common_permission_2 : R.layout.dialog_common_permission;
    }

    @Override
    public int getDialogWidth() {
        // Compact mode leaves 10 dp on each side and the normal mode 40 dp; if dpToPx gives 30 for
        // 10f on a 1080-wide screen, the compact width is 1080 - 60 = 1020.
        return compactMode ? DpUtils.screenWidth - 2 * DpUtils.dpToPx(getContext(),10f) : DpUtils.screenWidth - 2 * DpUtils.dpToPx(getContext(),40f);
    }

    @Override
    public int getDiaLogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogStyle() {
        return R.style.easy_dialog_style;
    }

    @Override
    public void init() {
        //非紧凑模式下不可取消弹窗
        if (!compactMode) {
            setCancelable(false);
        }
        Bundle b = getArguments();
        if (b != null) {
            // A missing or empty title or button_text key keeps the text from the layout.
            String titleText = b.getString("title", "");
            if (!TextUtils.isEmpty(titleText)) {
                title_tv.setText(titleText);
            }
            String buttonText = b.getString("button_text", "");
            if (!TextUtils.isEmpty(buttonText)) {
                btn_tv.setText(buttonText);
            }
        }
        // A null or empty contentText leaves the layout's body text.
        if (!TextUtils.isEmpty(contentText)) {
            content_tv.setText(contentText);
        }
        //内容可滚动，滚动条常显
        content_tv.setMovementMethod(new ScrollingMovementMethod());
        content_tv.setScrollbarFadingEnabled(false);
        btn_tv.setVisibility(compactMode ? View.GONE : View.VISIBLE);
        cancel_tv.setVisibility(compactMode ? View.GONE : View.VISIBLE);
        btn_tv.setOnClickListener(this::onConfirmClick);
        cancel_tv.setOnClickListener(this::onCancelClick);

        // In compact mode the buttons are gone, so onClick is reported here when the dialog is set
        // up rather than on a tap.
        if (listener != null && compactMode) {
            //如果是内嵌模式，那么就回调弹窗展示
            listener.onClick();
        }
    }

    /**
     * Both button handlers notify the listener first and then dismiss; with a null listener they
     * only dismiss.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onClick();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    @Override
    public int getGravity() {
        return compactMode ? Gravity.TOP : Gravity.CENTER;
    }

    @Override
    public boolean cancelOutside() {
        return compactMode;
    }

    /**
     * Adds nothing to the base behaviour, so an outside-tap dismiss in compact mode calls neither
     * listener method.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface PermissionListener {
        void onClick();

        void onCancel();
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public void setContentText(SpannableStringBuilder contentText) {
        this.contentText = contentText;
    }
}
