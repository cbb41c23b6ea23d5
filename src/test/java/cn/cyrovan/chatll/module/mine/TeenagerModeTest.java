/*
 * Drives the teenager-mode screens against BackendServer and checks two stores each time: the
 * backend set teenagerOn and the local PropertiesUtil flag TEENAGER_MODE_OPEN. The first test
 * turns the mode on through the open and set-password screens, then tries to close it with a wrong
 * password and the right one. The second seeds the password and the on state straight into the
 * backend and opens the close screen with type 1. The local await idles before each check and then
 * waits a further 100 ms, so replies that arrive just after the condition still get handled.
 */
package cn.cyrovan.chatll.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.cyrovan.chatll.TestSession;
import com.pingan.baselibs.utils.PropertiesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.cyrovan.chatll.module.login.CompleteInfoActivity;
import server.BackendServer;

/**
 * Teenager mode: on with a password entered twice, off only with that password.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeTest {

    @Before
    public void setUp() throws Exception {
        // Every test runs as the signed-in user 10001.
        TestSession.signIn();
    }

    @Test
    public void passwordTwiceTurnsOnAndOnlyTheRightOneTurnsOff() throws Exception {
        TeenagerModeOpenActivity open = Robolectric.buildActivity(TeenagerModeOpenActivity.class).setup().get();
        // The button starts the set-password screen; its intent is reused so any extras it carries
        // reach that screen.
        open.findViewById(cn.cyrovan.chatll.R.id.btn_teenagermode).performClick();
        Intent next = shadowOf(open).getNextStartedActivity();
        TeenagerModeSetPasswordActivity set = Robolectric.buildActivity(TeenagerModeSetPasswordActivity.class, next).setup().get();
        // The same field and button take the password and then its confirmation, so two clicks
        // with the same text are needed.
        set.code_et_teenagermode_set_password.setText("1234");
        set.btn_teenagermode_set_password.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click a frame
        set.code_et_teenagermode_set_password.setText("1234");
        set.btn_teenagermode_set_password.performClick();
        // Waits until the local flag becomes true, with false as the default while it is unset.
        await(() -> PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false));
        assertTrue(BackendServer.teenagerOn.contains("10001"));
        assertTrue(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false));

        // Built without an intent, so it has no "type" extra and keeps its default behaviour after
        // closing.
        TeenagerModeClosePasswordActivity close = Robolectric.buildActivity(TeenagerModeClosePasswordActivity.class).setup().get();
        close.code_et_teenagermode_set_password.setText("9999");
        close.btn_teenagermode_set_password.performClick();
        // The wrong password gives no state change to wait for, so the dismissed loading dialog is
        // the sign that the request ended; both stores must still show the mode on.
        await(() -> !close.loadingDialog.isShowing());
        assertTrue(BackendServer.teenagerOn.contains("10001"));
        assertTrue(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false));

        // Lets the click debounce reset before the second attempt on the same screen.
        shadowOf(Looper.getMainLooper()).idle();
        close.code_et_teenagermode_set_password.setText("1234");
        close.btn_teenagermode_set_password.performClick();
        // The default is true here, so the wait ends only once the flag has actually been written
        // as false.
        await(() -> !PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, true));
        assertFalse(BackendServer.teenagerOn.contains("10001"));
        assertFalse(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, true));
    }

    @Test
    public void closingFromProfileCompletionGoesBackThereOnly() throws Exception {
        // Sets up the backend directly with no screens; the local flag is not set by this test.
        BackendServer.teenagerPasswords.put("10001", "1234");
        BackendServer.teenagerOn.add("10001");
        // type 1 marks that closing was started from profile completion.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeenagerModeClosePasswordActivity.class).putExtra("type", 1);
        TeenagerModeClosePasswordActivity close = Robolectric.buildActivity(TeenagerModeClosePasswordActivity.class, intent).setup().get();
        close.code_et_teenagermode_set_password.setText("1234");
        close.btn_teenagermode_set_password.performClick();
        await(() -> !BackendServer.teenagerOn.contains("10001"));
        // type 1：只回到完善资料页，不再打开主页
        assertEquals(CompleteInfoActivity.class.getName(), shadowOf(close).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(close).getNextStartedActivity());
    }

    /** 等待后台请求返回，并让主线程处理回调 */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The condition is checked after idling, so callbacks already queued count before the
        // first sleep.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) break;
            Thread.sleep(50);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
