package cn.cyrovan.chatll;

import android.app.Application;

import app.AppContext;

/**
 * 程序入口：启动时设置全局 Context
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
    }
}
