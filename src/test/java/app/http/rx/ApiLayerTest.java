/*
 * Robolectric tests that send real service calls through ResponseTransformer into a
 * BaseSingleObserver. They check what reaches onSuccess or onError. Each test starts signed in
 * with no 207 handler. run subscribes, then pumps the main looper until the observer reports or
 * about ten seconds pass. Cases cover mapped user data, server error text, a failed login keeping
 * the current user, re-login on code 301, and code 207 sending dialog data to HandlerHolder's
 * handler.
 */
package app.http.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.net.ApiGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.UserApi;
import app.data.net.api.AccountManager;
import app.modellib.data.model.entity.CallUserInfo;
import cn.cyrovan.chatll.TestSession;
import io.reactivex.Single;
import repository.BannerService;
import server.BackendServer;

/**
 * Calls made the way the screens make them (service from ApiGenerator, ResponseTransformer,
 * BaseSingleObserver) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {

    /**
     * Rebuilt in setUp after sign-in, for every test.
     */
    UserApi api;

    /** 收到的结果：成功的数据或错误文字 */
    static class Result<T> extends BaseSingleObserver<T> {
        T data;
        String error;
        /**
         * Set by both callbacks, so run stops waiting on an error as well as on a success.
         */
        boolean done;

        @Override
        public void onSuccess(T t) {
            data = t;
            done = true;
        }

        @Override
        public void onError(String msg) {
            error = msg;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSession.signIn();
        // Clears any handler set by an earlier test, so a 207 answer here reaches no handler
        // unless the test installs one.
        HandlerHolder.setHandler(null);
        api = ApiGenerator.createService(UserApi.class);
    }

    <T> Result<T> run(Single<BaseResponse<T>> call, Class<T> type) throws InterruptedException {
        // type lets ResponseTransformer map the body. The loop runs at most 1000 rounds of a
        // looper idle plus a 10 ms sleep, about ten seconds. Idling runs any callbacks queued on
        // the main looper.
        Result<T> result = new Result<>();
        call.compose(ResponseTransformer.<T>getInstance(type)).subscribe(result);
        for (int i = 0; i < 1000 && !result.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails with "no answer" when neither callback fired within the loop.
        assertTrue("no answer", result.done);
        return result;
    }

    @Test
    public void userInfoComesBackMapped() throws Exception {
        Result<CallUserInfo> r = run(api.getUserInfo("10002", null), CallUserInfo.class);
        assertEquals("阿杰", r.data.getNickname());
        assertEquals(25, r.data.getAge());
        // Another user's info must come back without a password.
        assertNull(r.data.getPassword());
    }

    @Test
    public void errorCodeReachesOnErrorAsServerText() throws Exception {
        // For an unknown user id, onError receives the server's message text, and data stays null.
        Result<CallUserInfo> r = run(api.getUserInfo("99999", null), CallUserInfo.class);
        assertNull(r.data);
        assertEquals("用户不存在", r.error);
    }

    @Test
    public void loginKeepsTheSignedInUserAndAWrongPasswordKeepsThePrevious() throws Exception {
        // setUp signed in as 10001. These checks confirm the account was stored in AccountManager
        // and BannerService, and recorded as signed in on the server.
        CallUserInfo me = AccountManager.getCurrentUser();
        assertEquals("小鹿", me.getNickname());
        assertEquals("10001", me.getUsername());
        assertEquals("pass1", me.getPassword());
        assertEquals("10001", BannerService.getLoginInfo().realmGet$userid());
        assertEquals("杭州", BannerService.getCurrentUser().city);
        assertEquals("10001", BackendServer.signedIn);

        Result<CallUserInfo> r = new Result<>();
        AccountManager.login("10002", "wrong").subscribe(r);
        TestSession.await(() -> r.done);
        assertEquals("账号或密码错误", r.error);
        // A failed login must not replace the current user: the very same object is still
        // returned.
        assertTrue(me == AccountManager.getCurrentUser());
    }

    @Test
    public void code301LogsInAgainWithTheStoredAccountAndRetries() throws Exception {
        // 后端重启：会话没有了，下一个请求回 301，用保存的账号重新登录后重试
        BackendServer.seed();
        // signedIn reads 10001 again afterward. This shows the retry logged in with the stored
        // account, not with the requested user 10002.
        Result<CallUserInfo> r = run(api.getUserInfo("10002", null), CallUserInfo.class);
        assertEquals("阿杰", r.data.getNickname());
        assertEquals("10001", BackendServer.signedIn);
    }

    @Test
    public void code207SendsDialogDataToHandler() throws Exception {
        final List<Message> messages = new ArrayList<>();
        // Copies each message with Message.obtain, because the original is recycled after
        // dispatch.
        HandlerHolder.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        });
        // 10002 accepts follows only from friends, so the answer is 207. onError gets the text,
        // and the dialog data goes to the handler.
        Result<SharedInstanceHolder> r = run(api.addFollow("10002"), SharedInstanceHolder.class);
        assertEquals("对方不接受关注", r.error);
        // The handler message is posted, so one more idle delivers it before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
        // what carries the code 207, and obj carries an ErrorDialogInfo built from the response.
        assertEquals(207, messages.get(0).what);
        ErrorDialogInfo info = (ErrorDialogInfo) messages.get(0).obj;
        assertEquals("follow_denied", info.status);
        assertEquals("阿杰 只接受好友关注", info.content);
        assertEquals("知道了", info.buttons.get(0).text);

        // 允许关注的用户：成功，数据为共享实例
        assertTrue(run(api.addFollow("10001"), SharedInstanceHolder.class).data == SharedInstanceHolder.getInstance());
    }
}
