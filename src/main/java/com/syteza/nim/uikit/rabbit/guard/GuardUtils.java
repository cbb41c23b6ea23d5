package com.syteza.nim.uikit.rabbit.guard;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dalretec.modellib.net.ApiGenerator;

import app.api.UserApi;
import app.data.model.GuardInfo;
import app.http.rx.BaseSingleObserver;
import app.http.rx.ResponseTransformer;
import lib.base.common.utils.ToastHelper;

/**
 * 守护：查询守护某个用户的条件并提示
 */
public class GuardUtils {

    public static void requestGuardCondition(final Activity activity, String userId) {
        ApiGenerator.createService(UserApi.class)
                .getGuardInfo(userId)
                .compose(ResponseTransformer.<GuardInfo>getInstance(GuardInfo.class))
                .subscribe(new BaseSingleObserver<GuardInfo>() {
                    @Override
                    public void onSuccess(GuardInfo info) {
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
                        ToastHelper.showText(msg);
                    }
                });
    }
}
