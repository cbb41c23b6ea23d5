/*
 * Shows a dialog with the nickname of the user passed to setData, and one inflated text row for
 * each ManagerItem nickname. Call setData before show; without it the title is empty and the list
 * has no rows.
 */
package app.navigation.live.call.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.modellib.data.model.entity.CallUserInfo;
import cn.cyrovan.chatll.R;
import lib.model.data.domain.entity.ManagerItem;

/**
 * 管理弹窗：显示对方昵称和管理列表里的用户
 */
public class ManagerDialog {

    public Activity activity;
    public CallUserInfo user;
    public List<ManagerItem> items;
    public Dialog dialog;

    public ManagerDialog(Activity activity) {
        this.activity = activity;
    }

    public ManagerDialog setData(CallUserInfo user, List<ManagerItem> items) {
        this.user = user;
        this.items = items;
        return this;
    }

    public void show() {
        View view = View.inflate(activity, R.layout.dialog_manager, null);
        ((TextView) view.findViewById(R.id.tv_manager_user)).setText(user == null ? "" : user.nickname);
        LinearLayout list = view.findViewById(R.id.ll_manager_list);
        // A null list and an empty list both leave the list with no rows.
        if (items != null) {
            for (ManagerItem item : items) {
                TextView row = (TextView) View.inflate(activity, R.layout.item_manager, null);
                row.setText(item.nickname);
                list.addView(row);
            }
        }
        // Each show creates a new Dialog with the default theme and stores it, replacing any
        // earlier one without dismissing it.
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
    }
}
