package cn.cyrovan.chatll;

import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.syteza.nim.uikit.rabbit.custommsg.CustomMsgParser;

import app.AppContext;
import base.lib.app.activity.ActivityTracker;

/**
 * 程序入口：启动时设置全局 Context
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        // 自定义消息附件解析
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomMsgParser());
    }
}
