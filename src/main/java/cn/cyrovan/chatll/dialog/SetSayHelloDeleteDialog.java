/*
 * Shows a layout with OK and cancel views and passes each tap to the one registered
 * OnDeleteListener; the dialog itself never dismisses or deletes anything, so the listener decides
 * what follows.
 */
package cn.cyrovan.chatll.dialog;

import android.view.View;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.netease.nim.demo.R;

/**
 * 确认删除一条打招呼
 */
public class SetSayHelloDeleteDialog extends BaseDialogFragment {

    public interface OnDeleteListener {
        void doOkAction();

        void doCancelAction();
    }

    private OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_set_say_hello_delete;
    }

    @Override
    protected void init() {
        // The listener is read at tap time, so it may be set before or after the dialog is shown;
        // with none set, a tap does nothing.
        rootView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) onDeleteListener.doOkAction();
            }
        });
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) onDeleteListener.doCancelAction();
            }
        });
    }
}
