/*
 * Shows a dialog that an outside touch cannot cancel, offering either to close or to open the
 * teenager-mode password setup screen. The button wiring lives in TeenagerModeDialog_ViewBinding,
 * and init needs no setup.
 */
package cn.cyrovan.chatll.dialog;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.cyrovan.chatll.module.mine.TeenagerModeSetPasswordActivity;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.syteza.record.R;

public class TeenagerModeDialog extends BaseDialogFragment {

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dismiss:
                dismiss();
                break;
            case R.id.btn_set_password:
                Intent intent = new Intent(getContext(), TeenagerModeSetPasswordActivity.class);
                // The extra carries a string resource id as an int, not the text itself, so the
                // receiving screen must resolve it.
                intent.putExtra("title_content",R.string.teenager_mode_title_set_password);
                startActivity(intent);
                // The dialog closes once the setup screen has been launched.
                dismiss();
                break;
        }
    }

    @Override
    protected boolean cancelOutside() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_teenager_mode;
    }

    @Override
    protected void init() {

    }

}
