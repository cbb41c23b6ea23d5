/*
 * A base activity with one reusable loading dialog for subclasses. showLoading creates it on first
 * use and updates its text; endLoading hides it.
 */
package com.syteza.record.activity;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 录制页的基类：加载中的提示
 */
public class RecordBaseActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;

    public void showLoading(String msg) {
        // Created once and reused, so repeated calls only change the message text.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Cannot be cancelled by the user, so it stays until endLoading is called.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        // If the activity is finishing, the message is still set but the dialog is not shown.
        if (!isFinishing()) loadingDialog.show();
    }

    public void endLoading() {
        // Safe to call before any showLoading and when already hidden; both cases do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
