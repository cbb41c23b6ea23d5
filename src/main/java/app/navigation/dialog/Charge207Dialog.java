/*
 * Builds and shows a coins-too-low dialog from a layout and adds one inflated button that closes
 * the dialog and opens the coin recharge page. The two-argument show sets the public dialog field,
 * and the one-argument show calls it last. The button's listener reads that field when clicked,
 * after it has been set.
 */
package app.navigation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.navigation.Navigator;
import cn.cyrovan.chatll.R;

/**
 * 聊币不足弹窗（207）：提示充值，按钮去充值页
 */
public class Charge207Dialog {

    public Dialog dialog;

    public void show(final Context context) {
        if (context == null) return;
        View view = View.inflate(context, R.layout.dialog_charge_207, null);
        ((TextView) view.findViewById(R.id.tv_207_content)).setText(R.string.gold_not_enough);
        LinearLayout buttons = view.findViewById(R.id.ll_207_buttons);
        // Inflated with the button row as parent but not attached, so its layout params come from
        // the row; addView below attaches it once.
        TextView charge = (TextView) LayoutInflater.from(context).inflate(R.layout.item_207_button, buttons, false);
        charge.setText(R.string.nav_go_charge);
        charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Navigator.openChargeCoin(context);
            }
        });
        buttons.addView(charge);
        show(view, context);
    }

    /**
     * 用调用方给的视图显示
     */
    public void show(View root, Context context) {
        // Each call creates a new Dialog and replaces the field; an earlier dialog is not
        // dismissed here.
        dialog = new Dialog(context, R.style.easy_dialog_style);
        dialog.setContentView(root);
        dialog.show();
    }
}
