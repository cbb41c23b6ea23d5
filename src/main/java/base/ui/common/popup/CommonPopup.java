/*
 * A PopupWindow whose builder collects view, size, focus and dimming settings and applies them in
 * create. While shown through showAtLocation, the host activity's window alpha is set to the
 * stored backgroundAlpha, and dismiss sets it back to 1; both only act when the context is an
 * Activity.
 */
package base.ui.common.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹出窗，由 PopupBuilder 创建；显示时可把页面背景调暗
 */
public class CommonPopup extends PopupWindow {

    private final Context context;
    /**
     * Window alpha applied while shown; 1 means no dimming, and create sets it from the builder.
     */
    private float backgroundAlpha = 1f;

    private CommonPopup(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 显示前的设置：背景透明，点外部关闭
     */
    public void prepare() {
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * 调暗页面背景（不改变弹窗本身的显示）
     */
    public void show() {
        // Example: backgroundAlpha 0.5 makes the host window half transparent until dismiss
        // restores 1.
        setWindowAlpha(backgroundAlpha);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The host window is dimmed before the popup is attached.
        setWindowAlpha(backgroundAlpha);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restoring 1 unconditionally also undoes a dim applied by show.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // A non-Activity context has no window to change, so dimming is skipped without error.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            // setAttributes is what makes the changed alpha take effect on the window.
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class PopupBuilder {

        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean dim;
        /**
         * Used only when dim is true; otherwise create stores 1.
         */
        private float dimAmount = 1f;
        private boolean focusable = true;
        private boolean cancelable = true;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public PopupBuilder setView(View view) {
            this.contentView = view;
            return this;
        }

        public PopupBuilder setContentView(View view) {
            return setView(view);
        }

        public PopupBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupBuilder setDarkBackground(boolean dim) {
            this.dim = dim;
            return this;
        }

        public PopupBuilder setDimBackground(boolean dim) {
            return setDarkBackground(dim);
        }

        /**
         * 背景透明度，设了就调暗背景
         */
        public PopupBuilder setBackgroundAlpha(float alpha) {
            this.dimAmount = alpha;
            // Setting an alpha turns dimming on; a later setDarkBackground(false) turns it off
            // again while keeping the value.
            this.dim = true;
            return this;
        }

        public PopupBuilder setDimAmount(float alpha) {
            return setBackgroundAlpha(alpha);
        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonPopup create() {
            CommonPopup popup = new CommonPopup(context);
            popup.setContentView(contentView);
            popup.setWidth(width);
            popup.setHeight(height);
            popup.setFocusable(focusable);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // cancelable decides whether touching outside the popup dismisses it.
            popup.setOutsideTouchable(cancelable);
            // Example: setBackgroundAlpha(0.6f) gives 0.6; with no dim setting the value stays 1,
            // so showing leaves the page unchanged.
            popup.backgroundAlpha = dim ? dimAmount : 1f;
            return popup;
        }

        public CommonPopup build() {
            return create();
        }
    }
}
