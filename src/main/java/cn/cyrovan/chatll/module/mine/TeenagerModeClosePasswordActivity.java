/*
 * Turns teenager mode off once the user enters a four-digit guardian password. initTo reads the
 * launch extras and watches the code field; a four-digit entry enables the confirm button and
 * stores the password. A click on that button runs verifyAndClose, which sends the password for
 * the logged-in user id to TeenagerModeApi with the "get" action. On success the local
 * TEENAGER_MODE_OPEN flag is cleared and the next screen depends on type. On error only a toast is
 * shown and the dialog is dismissed.
 */
package cn.cyrovan.chatll.module.mine;

import manager.AppManager;

import utils.ToastUtil;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.session.SessionHelper;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.CodeEditText;
import com.pingan.baselibs.widget.TitleLayout;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.syteza.apppublicmodule.widget.LoadingDialog;
import com.syteza.record.R;

import app.navigation.Navigator;

import butterknife.internal.DebouncingOnClickListener;

import repository.BannerService;
import repository.TeenagerModeApi;

import app.http.rx.SharedInstanceHolder;
import network.RequestCallback;

public class TeenagerModeClosePasswordActivity extends BaseActivity {

    @BindView(R.id.code_et_teenagermode_set_password)
    public CodeEditText code_et_teenagermode_set_password;

    @BindView(R.id.btn_teenagermode_set_password)
    public View btn_teenagermode_set_password;

    @BindView(R.id.title_teenagermode_set_password)
    public TextView title_teenagermode_set_password;

    /**
     * Written only when the code field reports exactly four characters. A shorter entry disables
     * the button but leaves the last four-digit value here.
     */
    public String password;
    public TPUserInfo userInfo;
    /**
     * Read in onSuccess: 1 opens complete-info with userInfo, 2 opens main, and any other value,
     * including the default 0 when the extra is absent, first closes all activities and then opens
     * main.
     */
    public int type;
    public LoadingDialog loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.act_teenagermode_set_password;
    }

    @Override
    public void initTo() {
        Intent intent = getIntent();
        if(intent!=null){
            // A missing "type" extra yields 0, which selects the default branch after success.
            type = intent.getIntExtra("type",0);
            // May be null; it is only used when type is 1.
            userInfo = (TPUserInfo) getIntent().getSerializableExtra("userInfo");
        }
        loadingDialog = new LoadingDialog(this);
        code_et_teenagermode_set_password.setOnTextFinishListener(
            new CodeEditText.OnTextFinishListener() {
                @Override
                public void onTextFinish(CharSequence charSequence, int length) {
                    // Example: three digits typed gives length 3, which disables the button; the
                    // fourth digit enables it and captures the text.
                    if (length == 4) {
                        btn_teenagermode_set_password.setEnabled(true);
                        password = charSequence.toString();
                    } else {
                        btn_teenagermode_set_password.setEnabled(false);
                    }
                }
            });
    }

    @Override
    public void initView() {
        TitleLayout titleLayout = getTitleBar();
        if (titleLayout != null) {
            titleLayout.setLeftImageButton(0, R.mipmap.icon_black_back, this);
            titleLayout.setTitle(R.string.teenager_mode_title_close_password);
            titleLayout.setTitleTextColor(R.color.black_1A1A1A);
            // The right-hand title text opens a peer-to-peer chat session with the fixed account
            // "10000".
            titleLayout.setRightText("联系客服", new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    SessionHelper.startP2PSession(TeenagerModeClosePasswordActivity.this,"10000");
                }
            });
            titleLayout.setRightTextColor(R.color.green_17BF86);
        }
        title_teenagermode_set_password.setText("输入监护密码");
    }

    /**
     * No ids are listed here; the binding class attaches this method only to the confirm button,
     * and the id check keeps other callers from triggering verification.
     */
    @OnClick
    public void viewClick(View view) {
        if (view.getId() == R.id.btn_teenagermode_set_password) {
            verifyAndClose();
        }
    }

    public final void verifyAndClose() {
        // Nothing is sent until a four-digit code has been captured by the listener in initTo.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        // loadingDialog is created in initTo, so it exists only after initTo has run.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        LoginInfo loginInfo = BannerService.getLoginInfo();
        // With no logged-in user, no request is made.
        if (loginInfo == null) {
            return;
        }
        TeenagerModeApi.teenagerModePassword(loginInfo.realmGet$userid(),
            password, "get")
            .subscribe(new RequestCallback<SharedInstanceHolder>() {
                @Override
                public void onSuccess(SharedInstanceHolder data) {
                    ToastUtil.showToast("关闭成功");
                    if(loadingDialog !=null){
                        loadingDialog.dismiss();
                    }
                    // The flag is cleared before navigating, so screens opened next read teenager
                    // mode as off.
                    PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false);
                    if(type==1){
                        Navigator.openCompleteInfoWithUser(TeenagerModeClosePasswordActivity.this,userInfo);
                    }else if(type==2){
                        Navigator.openMain(TeenagerModeClosePasswordActivity.this);
                    }else{
                        // The default path closes every activity that AppManager tracks before
                        // opening main.
                        AppManager.getInstance().finishAllActivities();
                        Navigator.openMain(TeenagerModeClosePasswordActivity.this);
                    }
                    // Runs after every branch, so this screen is removed whichever destination was
                    // opened.
                    finish();
                }

                @Override
                public void onError(String s) {
                    // On failure the screen and captured password stay as they are, so the user
                    // can press confirm again.
                    ToastUtil.showToast("关闭失败");
                    if(loadingDialog !=null){
                        loadingDialog.dismiss();
                    }
                }
            });
    }
}
