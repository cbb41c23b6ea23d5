/*
 * Runs a step-by-step identity check in which the user uploads an avatar, then starts face
 * verification, and each step's layout replaces the last inside one container. initTo shows the
 * upload step. Choosing an image through onDialogResult and the picker comes back in
 * onActivityResult, which uploads it and updates the profile, and showAvatar then enables the
 * action button. After the permissions are granted, showFaceVerifyTip switches to the second tab
 * and hands off to the presenter's startVerify. refreshVerifyView shows a completion layout or a
 * retry layout, depending on its flag.
 */
package cn.cyrovan.chatll.module.face;

import utils.ClickUtil;
import helper.FaceVerifyNavigator;
import app.base.common.utils.PermissionHelper;
import utils.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyrovan.chatll.R;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.syteza.apppublicmodule.widget.LoadingDialog;

import com.base.libs.utils.ScreenUtil;

import image.ImageLoader;

import verify.VerifyPresenter;

import repository.BannerService;

import io.reactivex.functions.Function;
import io.reactivex.functions.BiFunction;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import network.RequestCallback;

import java.util.List;

public class RealVerifyAct extends BaseActivity {
    public RelativeLayout tabLayout;
    public TextView titleText;
    public TextView subtitleText;
    public View stepOneView;
    public View stepTwoView;
    /**
     * Re-bound to the action_tv of each newly inflated step layout; it is set selected only once
     * that step's action is ready.
     */
    public TextView actionButton;
    public ImageView avatarView;
    public VerifyPresenter presenter;
    public LoadingDialog loadingDialog;
    public LinearLayout contentLayout;
    /**
     * Current user, read in initTo and written back with the verified flag in refreshVerifyView.
     */
    public UserInfo userInfo;
    /**
     * The step layout currently inside contentLayout, replaced whenever the step changes.
     */
    public View contentView;
    /**
     * Set when a verification attempt begins and cleared in refreshVerifyView; the avatar-step and
     * retry buttons ignore taps while it is true.
     */
    public boolean processing = false;

    @Override
    public int getContentViewId() {
        return R.layout.real_verify_ac;
    }

    @Override
    public void initView() {
        setBack();
        getTitleBar().backText.setText("");
        setTitle(R.string.str_setting_person_verify);
        loadingDialog = new LoadingDialog(this);
        presenter = VerifyPresenter.create(this);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        // The presenter shows and hides this same dialog around its own requests.
        presenter.setLoadingView(loadingDialog);
        stepOneView = findViewById(R.id.step_one_tv);
        stepTwoView = findViewById(R.id.step_two_tv);
        titleText = (TextView) findViewById(R.id.title_tv);
        subtitleText = (TextView) findViewById(R.id.tip_tv);

    }

    @Override
    public void initTo() {
        // Clearing first keeps a repeated initTo from stacking a second step layout.
        contentLayout.removeAllViews();
        userInfo = BannerService.getCurrentUser();
        tabLayout = (RelativeLayout) findViewById(R.id.tab_layout);
        // Selecting the first tab marks step one as the current step.
        tabLayout.getChildAt(0).setSelected(true);
        // Each tab takes 52% of the screen width
        tabLayout.getChildAt(0).post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = tabLayout.getChildAt(0).getLayoutParams();
                // Runs after posting, so the tab has layout params. On a 1080px-wide screen, 1080
                // * 0.52 = 561.6, which the cast truncates to 561.
                layoutParams.width = (int) (ScreenUtil.getScreenWidth(RealVerifyAct.this) * 0.52);
                tabLayout.getChildAt(0).setLayoutParams(layoutParams);
            }
        });
        tabLayout.getChildAt(1).post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = tabLayout.getChildAt(1).getLayoutParams();
                layoutParams.width = (int) (ScreenUtil.getScreenWidth(RealVerifyAct.this) * 0.52);
                tabLayout.getChildAt(1).setLayoutParams(layoutParams);
            }
        });
        contentView = getLayoutInflater().inflate(R.layout.layout_real_verify_step1_item, contentLayout, false);
        actionButton = (TextView) contentView.findViewById(R.id.action_tv);
        // Stays unselected until an avatar exists, at which point showAvatar selects it.
        actionButton.setSelected(false);
        avatarView = (ImageView) contentView.findViewById(R.id.avatar_image);
        contentView.findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Goes through the same code-1 path as a dialog result, so the permission check
                // runs before the picker opens.
                onDialogResult(1, null);
            }
        });
        // The literal comes first, so a null flag simply fails the check. A user who already has
        // an uploaded avatar sees it at once, with the action button enabled.
        if ("1".equals(userInfo.realmGet$is_upload_avatar()) && userInfo.realmGet$avatar() != null) {
            showAvatar(userInfo.realmGet$avatar(), false);
        }
        contentLayout.addView(contentView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Only request code 1 is treated as a picker result.
            if (requestCode == 1) {
                List<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
                if (localMedia == null) return;
                for (LocalMedia media : localMedia) {
                    // Each selected item is uploaded separately through its cropped path, and each
                    // successful upload calls showAvatar again.
                    uploadImage(media.getCutPath());
                    Log.e("media", media.getCutPath());
                }
            }
        }
    }

    public void onDialogResult(int result, Intent data) {
        if (result == 1) {
            PermissionHelper.requestPermissions(this, new PermissionHelper.Callback() {
                @Override
                public void onRequestFail(String s) {
                    // The toast names the permission that was refused.
                    ToastUtil.showToast(String.format("请同意%s，才可以使用上传头像功能", s));
                }

                @Override
                public void onRequestSuccess() {
                    FaceVerifyNavigator.openPicker(RealVerifyAct.this, true);
                }
            }, PermissionHelper.getPermissions());
        }
    }

    public void showFaceVerifyTip() {
        // Moves the highlight to the second tab and swaps the step indicators to step two.
        tabLayout.getChildAt(0).setSelected(false);
        tabLayout.getChildAt(1).setSelected(true);
        stepOneView.setVisibility(View.GONE);
        stepTwoView.setVisibility(View.VISIBLE);
        contentLayout.removeAllViews();
        titleText.setText(getString(R.string.face_verify_subtitle));
        subtitleText.setText(getString(R.string.face_verify_detail));
        contentView = getLayoutInflater().inflate(R.layout.layout_real_verify_tip_item, contentLayout, false);
        TextView contentTv = (TextView) contentView.findViewById(com.syteza.record.R.id.content_tv);
        // The tip string holds HTML markup, so it is parsed before display.
        contentTv.setText(Html.fromHtml(getString(R.string.real_verify_tip_3)));
        contentLayout.addView(contentView);
        actionButton = (TextView) contentView.findViewById(R.id.action_tv);
        actionButton.setSelected(true);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startVerify();
            }
        });
    }

    public void showAvatar(String imagePath, boolean refresh) {
        ImageLoader.load(imagePath, (avatarView), 10);
        // Closes the dialog that uploadImage opened. On the initTo path the dialog was never
        // shown.
        loadingDialog.dismiss();
        actionButton.setSelected(true);
        // Replaces any earlier listener. Tapping requests permissions, and only a grant sets
        // processing and moves on to the face-verify tip.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (processing) {
                    return;
                }
                PermissionHelper.requestPermissions((Activity) getMContext(), new PermissionHelper.Callback() {
                    @Override
                    public void onRequestFail(String s) {
                        ToastUtil.showToast(String.format("请同意%s，才可以使用人脸认证功能", s));
                    }

                    @Override
                    public void onRequestSuccess() {
                        // Set before switching views, so further taps on this button are ignored.
                        processing = true;
                        showFaceVerifyTip();
                    }
                }, PermissionHelper.getPermissions());
            }
        });
    }

    /**
     * Clears processing first so that a retry can start. When complete is true, the completion
     * layout is shown and is_real_verifty is saved locally as 1. Otherwise the step-two layout is
     * shown with a retry button that sets processing before it calls startVerify.
     */
    public void refreshVerifyView(boolean complete) {
        processing = false;
        contentLayout.removeAllViews();
        if (complete) {
            contentView = getLayoutInflater().inflate(R.layout.layout_real_verify_step3_item, contentLayout, false);
            userInfo.realmSet$is_real_verifty(1);
            BannerService.saveUserInfo(userInfo);
        } else {
            contentView = getLayoutInflater().inflate(R.layout.layout_real_verify_step2_item, contentLayout, false);
            actionButton = (TextView) contentView.findViewById(R.id.action_tv);
            actionButton.setSelected(true);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (processing) {
                        return;
                    }
                    processing = true;
                    presenter.startVerify();
                }
            });
        }
        contentLayout.addView(contentView);
    }

    public final void uploadImage(String imgPath) {
        loadingDialog.show();
        Observable<String> observable = BannerService.uploadFile(imgPath);
        // A null observable is treated as an immediate upload failure, and the dialog is dismissed
        // here because no callback will run.
        if (observable == null) {
            ToastUtil.showToast(R.string.upload_failed);
            if (loadingDialog != null)
                loadingDialog.dismiss();
            return;
        }
        // Upload the file, then update the user with the returned URL
        observable.flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(final String url) throws Exception {
                // zip emits only after updateAvatar emits, and it passes the uploaded URL through
                // while dropping the update response. An error in either request reaches onError.
                return Observable.zip(BannerService.updateAvatar(url), Observable.just(url), new BiFunction<UserUpdateResp, String, String>() {
                    @Override
                    public String apply(UserUpdateResp updateResp, String result) throws Exception {
                        return url;
                    }

                });
            }
        }).subscribe(new RequestCallback<String>() {
            @Override
            public void onSuccess(String tResponse) {
                ToastUtil.showToast(R.string.upload_success);
                // The preview loads from the local file path, not from the returned URL.
                showAvatar(imgPath, true);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(R.string.upload_failed);
                // Only the dialog is closed, so the button keeps the state it had before the
                // upload.
                loadingDialog.dismiss();
            }
        });
    }
}
