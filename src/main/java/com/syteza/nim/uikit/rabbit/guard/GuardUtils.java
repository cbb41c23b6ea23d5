/*
 * Two static helpers that show AlertDialogs about guarding a user. One fetches the conditions from
 * the server and shows their description. The other shows a success message from a received
 * GuardMsg on whichever activity is on top.
 */
package com.syteza.nim.uikit.rabbit.guard;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dalretec.modellib.net.ApiGenerator;

import app.api.UserApi;
import base.lib.app.activity.ActivityTracker;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GuardMsg;
import app.data.model.GuardInfo;
import app.http.rx.BaseSingleObserver;
import app.http.rx.ResponseTransformer;
import lib.base.common.utils.ToastHelper;

/**
 * 守护：查询守护某个用户的条件并提示
 */
public class GuardUtils {

    /**
     * The caller's activity is kept for the dialog. When the response arrives it is checked for
     * finishing, because showing a dialog on a finishing activity is not allowed.
     */
    public static void requestGuardCondition(final Activity activity, String userId) {
        ApiGenerator.createService(UserApi.class)
                .getGuardInfo(userId)
                .compose(ResponseTransformer.<GuardInfo>getInstance(GuardInfo.class))
                .subscribe(new BaseSingleObserver<GuardInfo>() {
                    @Override
                    public void onSuccess(GuardInfo info) {
                        // A null body or a finishing activity ends the call quietly, with no
                        // toast.
                        if (activity.isFinishing() || info == null) {
                            return;
                        }
                        new AlertDialog.Builder(activity)
                                .setMessage(info.desc)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors are shown as a toast rather than a dialog, so they also appear
                        // when the activity is finishing.
                        ToastHelper.showText(msg);
                    }
                });
    }

    /**
     * 守护成功：在最上面的页面弹出提示
     */
    public static void showGuardSuccessDialog(GuardMsg msg) {
        // The top activity is used because this is driven by an incoming message, not by a screen.
        // If no activity is tracked, nothing is shown.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing() || msg == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(msg.tips)
                .setMessage(msg.msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
