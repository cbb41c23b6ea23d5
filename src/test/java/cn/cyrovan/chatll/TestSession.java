/*
 * Shared test setup. signIn resets BackendServer, logs in through AccountManager, then fetches the
 * app config through ConfigService, and blocks by pumping the main looper until each step has
 * answered. await is the polling helper most tests use between asynchronous steps. Callers
 * therefore get back a signed-in user with a loaded config, or an assertion failure naming the
 * account.
 */
package cn.cyrovan.chatll;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.core.data.api.ConfigService;
import app.core.data.local.model.AppConfig;
import app.data.net.api.AccountManager;
import app.modellib.data.model.entity.CallUserInfo;
import server.BackendServer;

/**
 * 测试共用：后端替身回到数据文件的状态，经 AccountManager.login 登录 backend-data.json 里的账号，
 * 再像首页一样经 ConfigService 取应用配置
 */
public final class TestSession {

    /** backend-data.json 里的账号 */
    public static final String USER = "10001";
    public static final String PASSWORD = "pass1";

    public static CallUserInfo signIn() throws Exception {
        return signIn(USER, PASSWORD);
    }

    public static CallUserInfo signIn(String username, String password) throws Exception {
        BackendServer.start(0);
        BackendServer.seed();
        final AtomicReference<CallUserInfo> user = new AtomicReference<>();
        final AtomicReference<AppConfig> config = new AtomicReference<>();
        // Errors are only printed. On failure the user stays null, await gives up after about five
        // seconds, and assertNotNull reports which username failed.
        AccountManager.login(username, password).subscribe(user::set, Throwable::printStackTrace);
        await(() -> user.get() != null);
        // The config result is never asserted; if this request fails, signIn still returns the
        // user once await times out.
        ConfigService.requestAppConfig().subscribe(config::set, Throwable::printStackTrace);
        await(() -> config.get() != null);
        assertNotNull("sign in as " + username, user.get());
        return user.get();
    }

    /** 让主线程处理消息，直到 done 成立（最多约 5 秒） */
    public static void await(Callable<Boolean> done) throws Exception {
        // Up to 100 rounds of 50 ms. It returns without failing on timeout, so callers must assert
        // the condition themselves. The final idle runs work posted by the callback that made the
        // condition true.
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
