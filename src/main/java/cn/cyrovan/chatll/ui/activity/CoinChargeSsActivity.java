/*
 * Shows a coin top-up success message, optionally prefixed by the success_tip intent extra;
 * tv_hint is bound through the generated view binding.
 */
package cn.cyrovan.chatll.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseActivity;
import com.syteza.record.R;

public class CoinChargeSsActivity extends BaseActivity {

    @BindView(R.id.tv_hint)
    public TextView tv_hint;

    @Override
    public int getContentViewId() {
        return R.layout.activity_coincharge_success;
    }

    @Override
    public void initTo() {
        // E.g. a success_tip of "100" gives "100金币充值成功"; a missing or empty extra gives the plain
        // message.
        String success_tip = getIntent().getStringExtra("success_tip");
        if (!TextUtils.isEmpty(success_tip)) {
            tv_hint.setText(String.format("%s金币充值成功", success_tip));
        } else {
            tv_hint.setText("金币充值成功");
        }
    }

    @Override
    public void initView() {
        getTitleBar().setTitleText("充值金币");
        setBack();
    }
}
