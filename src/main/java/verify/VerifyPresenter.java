/*
 * Runs the face-check step for one RealVerifyAct. The presenter may be given a loading dialog.
 * startVerify closes that dialog if it is showing, then reports a not-passed result back to the
 * screen.
 */
package verify;

import android.app.Dialog;

import cn.cyrovan.chatll.module.face.RealVerifyAct;

/**
 * 真人认证的人脸核身。人脸核身服务（webank SDK 与其云端）在这里没有：开始核身时回报未通过，
 * 页面显示重试。
 */
public class VerifyPresenter {

    private final RealVerifyAct activity;
    /**
     * Optional. startVerify skips it when it is unset or already hidden.
     */
    private Dialog loadingView;

    private VerifyPresenter(RealVerifyAct activity) {
        this.activity = activity;
    }

    public static VerifyPresenter create(RealVerifyAct activity) {
        return new VerifyPresenter(activity);
    }

    public void setLoadingView(Dialog loadingView) {
        this.loadingView = loadingView;
    }

    public void startVerify() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
        // Called after the dismiss, so the loading dialog is gone before the screen redraws.
        activity.refreshVerifyView(false);
    }
}
