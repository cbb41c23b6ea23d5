/*
 * Payment confirmation screen that inflates activity_confirm_pay, calls setBack and sets the 充值金币
 * title, with no further behaviour of its own.
 */
package cn.cyrovan.chatll.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.pingan.baselibs.base.BaseActivity;
import com.syteza.record.R;

public class ConfirmPayActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("充值金币");
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initTo() {
    }
}
