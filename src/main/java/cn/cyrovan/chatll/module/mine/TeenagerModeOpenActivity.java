/*
 * Introduction screen for turning teenager mode on. It styles the title bar, and onClick sends a
 * press on the main button to TeenagerModeSetPasswordActivity with the set-password title resource
 * as the "title_content" extra. A press on the back view runs onBackPressed. The two content views
 * are assigned by the binding class and are not written here.
 */
package cn.cyrovan.chatll.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.TitleLayout;
import com.syteza.record.R;

public class TeenagerModeOpenActivity extends BaseActivity {

    @BindView(R.id.content_1)
    public TextView content_1;

    @BindView(R.id.content_2)
    public TextView content_2;

    @BindView(R.id.btn_teenagermode)
    public TextView btn_teenagermode;

    @Override
    public int getContentViewId() {
        return R.layout.act_teenagermode_open;
    }

    @Override
    public void initView() {
        TitleLayout titleLayout = getTitleBar();
        if (titleLayout != null) {
            titleLayout.setLeftImageButton(0, R.mipmap.icon_black_back, this);
            titleLayout.setTitle(R.string.teenager_mode_title_open);
            titleLayout.setTitleTextColor(R.color.black_1A1A1A);
        }
    }

    /**
     * No launch extras are needed on this screen.
     */
    @Override
    public void initTo() {
    }

    @Override
    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_teenagermode) {
            Intent intent = new Intent(this,TeenagerModeSetPasswordActivity.class);
            // The value is the int resource id; TeenagerModeSetPasswordActivity reads it with
            // getIntExtra and passes it to its title bar.
            intent.putExtra("title_content", R.string.teenager_mode_title_set_password);
            startActivity(intent);
        } else if (id == R.id.tv_title_back) {
            onBackPressed();
        }
    }
}
