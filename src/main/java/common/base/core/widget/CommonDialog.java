/*
 * A centered PopupWindow built in code: a white rounded column with title, content and one button.
 * The setters return this for chaining. The button dismisses the popup by default, and
 * setPositiveButton replaces that with dismissal followed by the caller's listener. show places it
 * at the center of the parent's window.
 */
package common.base.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import common.base.lib.util.DensityUtil;

/**
 * 居中的提示框：标题、内容和一个确认按钮，点确认后关闭
 */
public class CommonDialog extends PopupWindow {

    private final TextView titleTv;
    private final TextView contentTv;
    private final TextView confirmTv;

    public CommonDialog(Context context) {
        super(context);
        // 20 dp of padding; the bottom uses half of it, so the button sits closer to the edge.
        int pad = DensityUtil.dp2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The rounded corners come from this drawable, and the popup window itself gets no
        // background here.
        bg.setCornerRadius(DensityUtil.dp2px(context, 10));
        root.setBackground(bg);
        titleTv = new TextView(context);
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.parseColor("#1A1A1A"));
        titleTv.setGravity(Gravity.CENTER);
        contentTv = new TextView(context);
        contentTv.setTextSize(14);
        contentTv.setTextColor(Color.parseColor("#666666"));
        contentTv.setGravity(Gravity.CENTER);
        contentTv.setPadding(0, pad / 2, 0, pad / 2);
        confirmTv = new TextView(context);
        confirmTv.setTextSize(16);
        confirmTv.setTextColor(Color.parseColor("#FF5A8C"));
        confirmTv.setGravity(Gravity.CENTER);
        // The default button text until setPositiveButton changes it.
        confirmTv.setText("确定");
        confirmTv.setMinHeight(DensityUtil.dp2px(context, 44));
        // With no setPositiveButton call, the button only closes the popup.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(titleTv);
        root.addView(contentTv);
        root.addView(confirmTv);
        setContentView(root);
        // Screen width minus 40 dp on each side; on a 1080 px screen at a density of 3, that is
        // 1080 - 240 = 840 px.
        setWidth(DensityUtil.getScreenWidth(context) - 2 * DensityUtil.dp2px(context, 40));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key input such as back while it is open.
        setFocusable(true);
    }

    public CommonDialog setTitle(CharSequence title) {
        titleTv.setText(title);
        return this;
    }

    /**
     * Same as setTitle.
     */
    public CommonDialog setTitleText(CharSequence title) {
        return setTitle(title);
    }

    public CommonDialog setContent(CharSequence content) {
        contentTv.setText(content);
        return this;
    }

    /**
     * Same as setContent.
     */
    public CommonDialog setContentText(CharSequence content) {
        return setContent(content);
    }

    /**
     * 确认按钮：先关闭再回调
     */
    public CommonDialog setPositiveButton(CharSequence text, final View.OnClickListener listener) {
        confirmTv.setText(text);
        // Replaces the default click listener. The popup closes before the callback, so the
        // callback may open another dialog, and a null listener only closes it.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * Same as setPositiveButton.
     */
    public CommonDialog setConfirm(CharSequence text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public void show(View parent) {
        // The parent only supplies the window; the popup is centered in that window, not in the
        // parent view.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Same as show.
     */
    public void showAt(View parent) {
        show(parent);
    }
}
