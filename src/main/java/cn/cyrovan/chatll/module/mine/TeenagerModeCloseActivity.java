/*
 * Screen for turning off teenager mode. initTo reads type, userInfo and isRefresh from the
 * launching intent, and initView sets up the title bar. onClick then sends the close button to the
 * password screen with type and userInfo, opens a chat session with account "10000" for feedback,
 * and treats the back button like system back. Going back optionally triggers a global refresh
 * first, then pops through the navigator and finishes.
 */
package cn.cyrovan.chatll.module.mine;

import manager.RefreshManager;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.session.SessionHelper;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.TitleLayout;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.syteza.record.R;

import app.navigation.Navigator;

public class TeenagerModeCloseActivity extends BaseActivity {

    @BindView(R.id.btn_teenagermode)
    public TextView btn_teenagermode;
    public int type;
    public TPUserInfo userInfo;
    /**
     * When true, leaving this screen triggers RefreshManager's refresh.
     */
    public boolean isRefresh;

    @Override
    public int getContentViewId() {
        return R.layout.act_teenagermode_close;
    }

    @Override
    public void initTo() {
        Intent intent = getIntent();
        if(intent != null) {
            // A missing intent or missing extras leave type 0, userInfo null and isRefresh false.
            type = intent.getIntExtra("type", 0);
            userInfo = (TPUserInfo) getIntent().getSerializableExtra("userInfo");
            isRefresh = intent.getBooleanExtra("isRefresh", false);
        }
    }

    @Override
    public void initView() {
        TitleLayout titleBar = getTitleBar();
        if(titleBar != null){
            titleBar.setLeftButton(0, R.mipmap.icon_black_back, this);
            titleBar.setTitle(R.string.teenagermode_close);
            titleBar.setTitleColor(R.color.black_1A1A1A);
        }
    }

    @Override
    @OnClick({R.id.tv_title_back, R.id.btn_teenagermode, R.id.btn_feedback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back: //返回
                onBackPressed();
                break;
            case R.id.btn_teenagermode: //青少年模式解除
                // The password screen receives the same type and userInfo extras this screen was
                // launched with.
                Intent intent = new Intent(this, TeenagerModeClosePasswordActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.btn_feedback: //反馈
                SessionHelper.startP2PSession(this, "10000");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isRefresh) {
            RefreshManager.getInstance().refresh();
        }
        // super.onBackPressed is not called, so the explicit finish() after the navigator pop is
        // what closes the screen.
        Navigator.popBack(this);
        finish();
    }
}
