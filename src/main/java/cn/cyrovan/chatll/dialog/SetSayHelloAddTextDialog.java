/*
 * Full-width dialog that collects one line of greeting text and hands it to a listener; it sends
 * nothing itself.
 */
package cn.cyrovan.chatll.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.netease.nim.demo.R;

/**
 * 添加一条文字打招呼：输入后点发送，把文字交给 OnSendListener
 */
public class SetSayHelloAddTextDialog extends BaseDialogFragment {

    public interface OnSendListener {
        void onSend(String msg);
    }

    /**
     * Read at click time, so it must be set before the user taps send.
     */
    private OnSendListener onSendListener;

    public void setOnSendListener(OnSendListener listener) {
        onSendListener = listener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_set_say_hello_add_text;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void init() {
        final EditText input = rootView.findViewById(R.id.et_say_hello);
        rootView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed and may be empty; with no listener the click is ignored, and the
                // dialog stays open either way.
                if (onSendListener != null) onSendListener.onSend(input.getText().toString().trim());
            }
        });
    }
}
