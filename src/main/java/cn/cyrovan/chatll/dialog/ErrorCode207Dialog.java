/*
 * Builds the 207 dialog from an ErrorDialogInfo given through setInfo: the content text and one
 * button per entry. A button click first passes its tag to the main module bridge, when both
 * exist, then closes the dialog.
 */
package cn.cyrovan.chatll.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;

import cn.cyrovan.chatll.R;

/**
 * 207 错误弹窗：显示 data_err 的内容和按钮，按钮带 tag 的按内部链接跳转
 */
public class ErrorCode207Dialog extends BaseDialogFragment {

    public ErrorDialogInfo info;

    public ErrorCode207Dialog setInfo(ErrorDialogInfo info) {
        this.info = info;
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_charge_207;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.easy_dialog_style;
    }

    @Override
    protected void init() {
        // Without info the layout is shown as inflated, with no text set and no buttons added.
        if (info == null) return;
        ((TextView) rootView.findViewById(R.id.tv_207_content)).setText(info.content);
        LinearLayout buttons = rootView.findViewById(R.id.ll_207_buttons);
        if (info.buttons == null || info.buttons.isEmpty()) {
            // An empty or null button list still gets one OK button; its null tag means a click
            // only dismisses.
            addButton(buttons, getString(R.string.nav_ok), null);
            return;
        }
        for (ButtonInfo button : info.buttons) {
            addButton(buttons, button.text, button.tag);
        }
    }

    private void addButton(LinearLayout buttons, String text, final String tag) {
        // Inflated with the row as parent for layout params, then added below, so buttons appear
        // in list order.
        TextView button = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_207_button, buttons, false);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainModuleBridge bridge = MainModuleBridgeManager.getBridge();
                if (!TextUtils.isEmpty(tag) && bridge != null) {
                    // getActivity is read at click time, before dismiss runs.
                    bridge.setInternalTag(getActivity(), tag);
                }
                dismiss();
            }
        });
        buttons.addView(button);
    }
}
