/*
 * Sets a guardian password in two steps to turn teenager mode on. While confirming is false, the
 * code field fills password; after that it fills confirmPassword. The first button click flips
 * confirming, changes the heading, clears the field and disables the button; the second click
 * calls savePassword. savePassword requires both entries to match and then sends them with the
 * "save" action for the logged-in user. On success it sets the local TEENAGER_MODE_OPEN flag,
 * opens TeenagerModeCloseActivity with isRefresh true and finishes.
 */
package cn.cyrovan.chatll.module.mine;

import utils.ToastUtil;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.pingan.baselibs.widget.CodeEditText;
import com.pingan.baselibs.widget.TitleLayout;
import com.dalretec.modellib.data.model.LoginInfo;
import com.syteza.apppublicmodule.widget.LoadingDialog;
import com.syteza.record.R;

import repository.BannerService;
import repository.TeenagerModeApi;

import java.util.Objects;

import app.http.rx.SharedInstanceHolder;
import network.RequestCallback;

public class TeenagerModeSetPasswordActivity extends BaseActivity {

    @BindView(R.id.code_et_teenagermode_set_password)
    public CodeEditText code_et_teenagermode_set_password;

    @BindView(R.id.btn_teenagermode_set_password)
    public View btn_teenagermode_set_password;

    @BindView(R.id.title_teenagermode_set_password)
    public TextView title_teenagermode_set_password;

    /**
     * Taken from the "title_content" extra in initView, or 0 when the extra is missing, and then
     * given to the title bar.
     */
    @StringRes
    public int titleResId;
    /**
     * False during the first entry and true during confirmation. Nothing in this class sets it
     * back to false, so every entry after the first click goes to confirmPassword.
     */
    public boolean confirming;
    public String password;
    public String confirmPassword;
    public LoadingDialog loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.act_teenagermode_set_password;
    }

    @Override
    public void initTo() {
        loadingDialog = new LoadingDialog(this);
        code_et_teenagermode_set_password.setOnTextFinishListener(
            new CodeEditText.OnTextFinishListener() {
                @Override
                public void onTextFinish(CharSequence charSequence, int length) {
                    // Example: typing 1234 first stores password "1234". After the click, typing
                    // 1243 stores confirmPassword "1243", and savePassword then reports the
                    // mismatch.
                    if (length == 4) {
                        btn_teenagermode_set_password.setEnabled(true);
                        if (!confirming) {
                            password = charSequence.toString();
                        } else {
                            confirmPassword = charSequence.toString();
                        }
                    } else {
                        btn_teenagermode_set_password.setEnabled(false);
                    }
                }
            });
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if(intent!=null){
            titleResId = intent.getIntExtra("title_content", 0);
        }
        TitleLayout titleLayout = getTitleBar();
        if (titleLayout != null) {
            titleLayout.setLeftImageButton(0, R.mipmap.icon_black_back, this);
            titleLayout.setTitle(titleResId);
            titleLayout.setTitleTextColor(R.color.black_1A1A1A);
        }
    }

    /**
     * Changes only the in-page heading; the title bar keeps titleResId.
     */
    public final void updateTitle(boolean isConfirm) {
        String title = isConfirm ? "确认监护密码" : "设置监护密码";
        title_teenagermode_set_password.setText(title);
    }

    @OnClick
    public void viewClick(View view) {
        if (view.getId() == R.id.btn_teenagermode_set_password) {
            // The first press only switches to confirmation; the save request is sent only on a
            // later press.
            if (!confirming) {
                confirming = true;
                updateTitle(confirming);
                // The field is emptied so that confirmation starts blank, and the button stays off
                // until four new digits arrive.
                code_et_teenagermode_set_password.setText("");
                btn_teenagermode_set_password.setEnabled(false);
            } else {
                savePassword();
            }
        }
    }

    public final void savePassword() {
        // Both the first entry and the confirmation must have been captured.
        if(TextUtils.isEmpty(password)||TextUtils.isEmpty(confirmPassword)){
            return;
        }
        // On a mismatch, confirming stays true and password is kept, so only the confirmation
        // needs retyping.
        if (!Objects.equals(password, confirmPassword)) {
           ToastUtil.showToast("两次输入的密码不一致");
           return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // With no logged-in user, the method returns without a request.
        LoginInfo userInfo = BannerService.getLoginInfo();
        if (userInfo == null) {
            return;
        }
        TeenagerModeApi.teenagerModePassword(userInfo.realmGet$userid(),
            password, "save")
            .subscribe(new RequestCallback<SharedInstanceHolder>() {
                @Override
                public void onSuccess(SharedInstanceHolder data) {
                    ToastUtil.showToast(R.string.set_success);
                    if(loadingDialog !=null){
                        loadingDialog.dismiss();
                    }
                    // The flag is set to true only after the server accepts the password.
                    PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, true);
                    startActivity(new Intent(TeenagerModeSetPasswordActivity.this,TeenagerModeCloseActivity.class).putExtra("isRefresh",true));
                    finish();
                }

                @Override
                public void onError(String s) {
                    // A failed save leaves both entries in place, so pressing the button again
                    // retries the request.
                    ToastUtil.showToast(R.string.set_failed);
                    if(loadingDialog !=null){
                        loadingDialog.dismiss();
                    }
                }
            });
    }
}
