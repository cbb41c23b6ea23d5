/*
 * Boots MainActivity through the Robolectric application after signing in, then checks that the
 * home tab starts selected and that a click moves the selection to the card tab. Sign-in has to
 * come before the activity is built, because the card page reads the current user.
 */
package cn.cyrovan.chatll;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AppContext;
import cn.cyrovan.chatll.module.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void mainActivityStartsThroughTheApplicationAndSwitchesTabs() throws Exception {
        // The cast only holds because Robolectric creates the application class declared for the
        // app. The assertion then confirms that AppContext.instance hands back that same object.
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, AppContext.instance());

        // 主页面在登录之后打开：卡片页读取当前用户
        TestSession.signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());

        activity.findViewById(R.id.tab_card).performClick();
        assertTrue(activity.findViewById(R.id.tab_card).isSelected());
        assertFalse(activity.findViewById(R.id.tab_home).isSelected());
    }
}
