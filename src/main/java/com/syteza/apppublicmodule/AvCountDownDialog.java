package com.syteza.apppublicmodule;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridge;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;

import common.base.lib.util.DensityUtil;

/**
 * @说明:倒计时提示弹窗
 */
public class AvCountDownDialog extends BaseDialogFragment {
    /**
     * Bundle keys written by showDialog and read by parseBundle.
     */
    public interface DATA {
        public static final String TIP_MSG = "TIP_MSG";
        public static final String TIP_TIME = "TIP_TIME";
        public static final String TIP_BTN = "TIP_BTN";
    }

    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    @BindView(R.id.btn_tips)
    public Button btn_tips;

    @BindView(R.id.btn_close)
    public Button btn_close;

    @BindView(R.id.tv_count)
    public TextView tv_count;

    /**
     * Remaining seconds. It is 0 when TIP_TIME is absent, because Bundle.getInt defaults to 0.
     */
    public int count;
    public String msg;
    public ButtonInfo buttonInfo;
    public CountDownTimer timer;

    @Override
    public int getDialogStyle() {
        return R.style.ActionSheetDialogStyle;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_av_count_layout;
    }

    @Override
    public int getDialogWidth() {
        return DensityUtil.screenWidth;
    }

    @Override
    public void init() {
        // Zero seconds shows no countdown, starts no timer, and so never reports result 1.
        if (count == 0) {
            tv_count.setVisibility(View.INVISIBLE);
        } else {
            tv_count.setVisibility(View.VISIBLE);
            // count seconds in 1-second steps. For example, 30 gives a 30000 ms timer.
            timer = new CountDownTimer(count * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Each tick consumes one second of count. onFinish relies on count to decide
                    // whether to report.
                    count--;
                    tv_count.setText(formatMillisecWithoutHours(l));
                }

                @Override
                public void onFinish() {
                    // The timer ran to its end, so the whole of count is used up.
                    count = 0;
                    // Result 1 is sent only when the ticks have used up count. Dismissing early
                    // cancels the timer, so no result is sent.
                    if (resultListener != null && count <= 0) {
                        resultListener.onDialogResult(1, null);
                    }
                    dismiss();
                }
            };
            timer.start();
        }

        if (!TextUtils.isEmpty(msg)) {
            tv_tips.setText(msg);
        }

        // With no buttonInfo, the layout's own button text stays. With an empty text, "确定" is
        // shown.
        if (buttonInfo != null) {
            btn_tips.setText(TextUtils.isEmpty(buttonInfo.text) ? "确定" : buttonInfo.text);
        }

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a tag, the dialog routes and stays open. Only a tagless or missing button
                // dismisses it.
                if (buttonInfo != null && !TextUtils.isEmpty(buttonInfo.tag)) {
                    MainModuleBridge mainModuleBridge = MainModuleBridgeManager.getBridge();
                    if (mainModuleBridge != null) {
                        mainModuleBridge.setInternalTag(getActivity(), buttonInfo.tag);
                    }
                } else {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        count = bundle.getInt(DATA.TIP_TIME);
        msg = bundle.getString(DATA.TIP_MSG);
        buttonInfo = (ButtonInfo) bundle.getSerializable(DATA.TIP_BTN);
    }

    /**
     * 转换M-S
     */
    public static String formatMillisecWithoutHours(long millisec) {
        // 754000 ms gives 754 s, which is 12 min 34 s, shown as "12:34". 65000 ms gives "01:05".
        // Minutes are not capped, so 3600000 ms gives "60:00".
        long seconds = millisec / 1000L;
        long minutes = seconds / 60L;
        seconds %= 60L;
        String timeFormat = "";
        if (minutes >= 10L) {
            timeFormat = timeFormat + minutes + ':';
        } else {
            timeFormat = timeFormat + '0' + minutes + ':';
        }
        if (seconds >= 10L) {
            timeFormat = timeFormat + seconds;
        } else {
            timeFormat = timeFormat + '0' + seconds;
        }
        return timeFormat;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * The timer is cancelled on both destroy and dismiss, so no tick touches views after the
     * dialog is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * activity must be a FragmentActivity, or the cast at show fails. A null or finishing activity
     * shows nothing.
     */
    public static void showDialog(Activity activity, String msg, int time, ButtonInfo buttonInfo, ResultListener listener) {
        if (activity == null || activity.isFinishing()) return;
        Bundle data = new Bundle();
        data.putString(DATA.TIP_MSG, msg);
        data.putInt(DATA.TIP_TIME, time);
        data.putSerializable(DATA.TIP_BTN, buttonInfo);
        AvCountDownDialog dialog = new AvCountDownDialog();
        dialog.setArguments(data);
        dialog.setResultListener(listener);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }
}
