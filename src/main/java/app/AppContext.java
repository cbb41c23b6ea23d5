/*
 * Holds the Application passed to init in one static field; instance and getContext both return
 * it, and both return null until init has run.
 */
package app;

import android.app.Application;
import android.content.Context;

/**
 * 全局的 Application，启动时由 Application 设置
 */
public class AppContext {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application instance() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
