/*
 * Sets up app-wide services once when the process starts: the global context, activity tracking,
 * the NIM SDK, the main module bridge, and the global message, notification and incoming call
 * observers.
 */
package cn.cyrovan.chatll;

import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;
import com.syteza.nim.uikit.rabbit.custommsg.CustomMsgParser;

import app.AppContext;
import app.chat.main.call.CallLauncher;
import app.navigation.MainModuleBridgeImpl;
import cn.cyrovan.chatll.nim.GlobalCustomMsgObserver;
import cn.cyrovan.chatll.nim.GlobalCustomNotificationObserver;
import base.lib.app.activity.ActivityTracker;

/**
 * 程序入口：启动时设置全局 Context
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        // Registered before any activity is created, so ActivityTracker sees every activity from
        // the first one.
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        // The SDK is initialized before any getService call below; in each observe call true
        // registers the observer rather than removing it.
        NIMClient.initSDK();
        // 自定义消息附件解析
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomMsgParser());
        // 主模块依赖接口
        MainModuleBridgeManager.setBridge(new MainModuleBridgeImpl());
        // 全局消息提醒与自定义通知
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new GlobalCustomMsgObserver(), true);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(new GlobalCustomNotificationObserver(), true);
        // 来电打开通话界面
        AVChatManager.getInstance().observeIncomingCall(CallLauncher.incomingCallObserver, true);
    }
}
