/*
 * Keeps one club notice dialog on whatever activity is current, updating it in place when it is
 * already visible and creating it otherwise. An optional auto-hide countdown runs on a Handler
 * bound to the looper of the thread that first calls getInstance. One message fires immediately
 * and then reschedules itself each second; after ten repeats the dialog is dismissed. release
 * stops the countdown and the dialog for good, because the same instance is kept and showNotice
 * returns early once handler is null.
 */
package club.selnedor;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;

import cn.cyrovan.chatll.module.club.ClubNoticeDialog;

import base.lib.app.activity.ActivityTracker;
import app.model.clubroom.ClubNotice;

public class ClubNoticeManager implements Handler.Callback {

    public static ClubNoticeManager instance;
    public ClubNoticeDialog dialog;
    // 最多计时10次后自动隐藏
    public static final int MAX_RETRY_COUNT = 10;
    public int retryCount;
    public Handler handler = new Handler(this);

    public static ClubNoticeManager getInstance() {
        if (instance == null) {
            synchronized (ClubNoticeManager.class) {
                if (instance == null) {
                    instance = new ClubNoticeManager();
                }
            }
        }
        return instance;
    }

    public void showNotice(ClubNotice notice, boolean autoDismiss) {
        if (handler == null) return;
        Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
        // There is no live activity to host the dialog, so the stale reference is dropped.
        if (currentActivity == null || currentActivity.isFinishing()) {
            dialog = null;
            return;
        }
        // 无公告条显示时取消显示
        if (notice == null) {
            dismissDialog();
            return;
        }
        if (dialog != null && dialog.isVisible() && !dialog.isDismiss()) {
            dialog.updateNotice(notice);
        } else {
            dialog = null;
            dialog = new ClubNoticeDialog();
            // 第一次需设置数据
            dialog.setNotice(notice);
            // The current activity must be a FragmentActivity for this cast to work.
            dialog.show(((FragmentActivity) currentActivity).getSupportFragmentManager(), null);
        }
        // 开始倒计时，结束后自动隐藏；否则取消倒计时
        if (autoDismiss) {
            // Clears any earlier countdown, so restarting it does not stack messages.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
            retryCount = 0;
        } else {
            handler.removeMessages(0);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Ten reschedules of one second each dismiss the dialog about 10 s after the first
        // message.
        if (retryCount < MAX_RETRY_COUNT) {
            // 每秒发送检测
            handler.sendEmptyMessageDelayed(0, 1000L);
            retryCount++;
        } else {
            dismissDialog();
            retryCount = 0;
        }
        return false;
    }

    private void dismissDialog() {
        if (dialog != null && !dialog.isDismiss()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void release() {
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        if (dialog != null) {
            dismissDialog();
            dialog = null;
        }
    }
}
