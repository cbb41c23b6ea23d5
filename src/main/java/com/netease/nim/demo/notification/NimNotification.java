/*
 * Posts a status-bar notice for an incoming message unless the matching chat is on screen. account
 * comes from init and is used three ways: as the chat intent extra, as the PendingIntent request
 * code and as the notification tag. So a new message replaces the earlier notice for that account
 * instead of stacking. On Android O and later, a high-importance channel is created before
 * building.
 */
package com.netease.nim.demo.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.syteza.nim.uikit.business.session.activity.P2PMessageActivity;
import com.syteza.nim.uikit.business.session.helper.MessageHelper;

import base.data.model.tracker.PageTracker;

/**
 * 新消息的通知栏提醒：同一个人的消息共用一条通知，点开进入单聊
 */
public class NimNotification {

    public static final String CHANNEL_ID = "nim_message";

    public Context context;
    public String account;

    public NimNotification(Context context) {
        this.context = context.getApplicationContext();
    }

    public void init(String account) {
        this.account = account;
    }

    /**
     * Since && binds tighter than ||, this returns when show is false, when msg is null, or when
     * the p2p page is open on a chat whose id equals account.
     */
    public void activeMsgNotification(IMMessage msg, boolean show) {
        // 正在和这个人聊天时不提醒
        if (!show || msg == null || "p2p".equals(PageTracker.getInstance().page)
                && account != null && account.equals(PageTracker.getInstance().chattingId)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        Notification.Builder builder;
        // Creating a channel that already exists is harmless, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra("account", account);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using account's hash as the request code, with FLAG_UPDATE_CURRENT, gives each account
        // its own PendingIntent and refreshes its extras. A null account uses 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, account == null ? 0 : account.hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.getFromNick() != null ? msg.getFromNick() : account)
                .setContentText(MessageHelper.getInstance().getDefaultDigest(msg, context))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Tag account with id 0 means repeat calls update one notification for that account.
        manager.notify(account, 0, builder.build());
    }
}
