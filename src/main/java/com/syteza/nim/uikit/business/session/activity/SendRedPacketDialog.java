/*
 * Sends a red packet in a group room. start shows the dialog with a bundle that supplies both the
 * room id and the hint texts, init copies those hints into the inputs, and send posts gold, count
 * and remark for that room. On success the returned RedPacketInfo goes to the listener under
 * "data" with RESULT_OK, and the dialog closes. On error a toast is shown and the dialog stays
 * open for another try.
 */
package com.syteza.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.net.ApiGenerator;
import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseDialogFragment;

import app.api.UserApi;
import app.http.rx.BaseSingleObserver;
import app.http.rx.ResponseTransformer;
import lib.base.common.utils.ToastHelper;

/**
 * 群聊发红包：金币数、个数、祝福语，发出后把红包交回会话（"data"）
 */
public class SendRedPacketDialog extends BaseDialogFragment {

    public EditText et_gold;
    public EditText et_num;
    public EditText et_remark;
    public TextView tv_point_tips;
    public View content_layout;

    public String roomId;
    public Bundle tips;

    public static void start(Activity activity, Bundle bundle, OnDialogResultListener listener) {
        SendRedPacketDialog dialog = new SendRedPacketDialog();
        dialog.setArguments(bundle);
        dialog.setResultListener(listener);
        // The cast requires a FragmentActivity; any other Activity throws ClassCastException here.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_send_red_packet;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void parseBundle(Bundle bundle) {
        // The whole argument bundle is kept, so "roomId" and the tip keys must all come in the one
        // bundle given to start.
        tips = bundle;
        roomId = bundle.getString("roomId");
    }

    @Override
    protected void init() {
        if (tips == null) {
            return;
        }
        // 服务端给的提示语
        setHint(et_gold, tips.getString("coin_tip"));
        setHint(et_num, tips.getString("num_tip"));
        setHint(et_remark, tips.getString("content_tip"));
        tv_point_tips.setText(tips.getString("redpack_num_default_describe"));
    }

    private static void setHint(EditText editText, String hint) {
        // An empty or missing tip leaves the hint from the layout in place.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.red_layout) {
            // 点弹窗外的空白处关闭
            dismiss();
        } else if (v.getId() == R.id.btn_send) {
            send();
        }
    }

    private void send() {
        String gold = et_gold.getText().toString().trim();
        String num = et_num.getText().toString().trim();
        // Only emptiness is checked here, and the texts go to the server trimmed, so " 50 " is
        // sent as "50". The remark may be empty.
        if (TextUtils.isEmpty(gold)) {
            ToastHelper.show("请输入金币数");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            ToastHelper.show("请输入红包个数");
            return;
        }
        ApiGenerator.createService(UserApi.class)
                .putRedPackets(roomId, gold, num, et_remark.getText().toString().trim())
                .compose(ResponseTransformer.<RedPacketInfo>getInstance(RedPacketInfo.class))
                .subscribe(new BaseSingleObserver<RedPacketInfo>() {
                    @Override
                    public void onSuccess(RedPacketInfo info) {
                        // Without a listener the packet is still sent and the dialog still closes;
                        // only the hand-off is skipped.
                        if (resultListener != null) {
                            Intent data = new Intent();
                            data.putExtra("data", info);
                            resultListener.onDialogResult(Activity.RESULT_OK, data);
                        }
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.show(msg);
                    }
                });
    }
}
