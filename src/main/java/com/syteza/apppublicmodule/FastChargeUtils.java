package com.syteza.apppublicmodule;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;

import base.lib.app.activity.ActivityTracker;
import shared.baselib.core.util.CollectionUtil;
import shared.modellib.core.data.entity.FastChargeProduct;
import shared.modellib.core.stats.StatisticsHelper;

import java.util.List;

/**
 * 聊币不足统一弹窗
 */
public class FastChargeUtils {
    public static FastChargeUtils instance;
    public String scene;
    public String action;

    /**
     * Lazily created singleton. The second null check inside the lock stops two threads from both
     * creating an instance.
     */
    public static FastChargeUtils getInstance() {
        if (instance == null) {
            synchronized (FastChargeUtils.class) {
                if (instance == null) {
                    instance = new FastChargeUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 重新加载聊币不足弹窗
     */
    public void reLoadChargeDialog(@NonNull Context activity) {
        if (activity == null) return;
        // Reopens through the instance method, which shows the bridge's dialog on the current
        // activity.
        showFastChargeListDialog(null, action, scene);
    }

    /**
     * 聊币不足弹窗
     */
    public static void showFastChargeListDialog(Context context, List<FastChargeProduct> data, String source) {
        // context must be non-null. data travels as JSON in the "data" extra, which
        // FastChargeActivity parses back. The event type is read from StatisticsHelper at call
        // time.
        context.startActivity(new Intent(context, FastChargeActivity.class)
                .putExtra("data", CollectionUtil.toJson(data))
                .putExtra(StatisticsHelper.KEY_EVENT_TYPE,StatisticsHelper.getEventType()));
    }

    /**
     * 聊币不足弹窗
     */
    public void showFastChargeListDialog(String source, String action, String scene) {
        // Shows the dialog on whichever activity ActivityTracker reports as current.
        MainModuleBridgeManager.getBridge().showCharge207Dialog(ActivityTracker.getInstance().getCurrentActivity());
    }

}
