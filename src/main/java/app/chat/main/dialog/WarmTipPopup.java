/*
 * Builds a full-width, centered popup from pop_warm_tip; the setters return this, so title,
 * content and button can be chained before show.
 */
package app.chat.main.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.graphics.Color;

import cn.cyrovan.chatll.R;

/**
 * 温馨提示弹窗：标题、内容和一个按钮，点按钮后关闭
 */
public class WarmTipPopup {

    private final PopupWindow popupWindow;
    private final TextView titleTv;
    private final TextView contentTv;
    private final TextView buttonTv;

    public WarmTipPopup(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_warm_tip, null, false);
        titleTv = view.findViewById(R.id.tv_title);
        contentTv = view.findViewById(R.id.content_tv);
        buttonTv = view.findViewById(R.id.btn_ok);
        // Width fills the screen and height wraps the content; the last argument makes the window
        // focusable so it takes input instead of the window beneath it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public WarmTipPopup setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public WarmTipPopup setContent(String content) {
        contentTv.setText(content);
        return this;
    }

    /**
     * The caller's listener runs first, then the popup dismisses; a null listener just closes it.
     * Calling again replaces the earlier handler.
     */
    public WarmTipPopup setButton(String text, final View.OnClickListener listener) {
        buttonTv.setText(text);
        buttonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                popupWindow.dismiss();
            }
        });
        return this;
    }

    public void show(View anchor) {
        // Centered in the anchor's window; the anchor only supplies that window, and its own
        // position is ignored.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

}
