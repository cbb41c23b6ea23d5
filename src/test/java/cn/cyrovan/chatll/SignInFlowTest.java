/*
 * Walks the normal signed-in start end to end against the local BackendServer: login,
 * MainActivity, home list, profile page, private chat. Each hop builds the next activity from the
 * intent the previous screen started. TestSession.await pumps the main looper between hops because
 * every load finishes asynchronously. Login goes through AccountManager directly instead of
 * TestSession.signIn, so no config is fetched by the test itself, and the config check shows the
 * home screen loaded and stored one.
 */
package cn.cyrovan.chatll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.syteza.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.data.local.model.AppConfig;
import app.data.net.api.AccountManager;
import cn.cyrovan.chatll.module.MainActivity;
import cn.cyrovan.chatll.module.home.FriendDetailsActivity;
import cn.cyrovan.chatll.module.home.FriendListFragment;
import cn.cyrovan.chatll.module.home.HomeFragment;
import config.ConfigManager;
import server.BackendServer;

/**
 * 登录之后的正常启动：AccountManager.login 登录，首页取到的配置存进 ConfigManager，
 * 首页列表 → 资料页 → 私聊，不用测试给的配置
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {

    @Test
    public void signedInStartReachesProfileAndPrivateChat() throws Exception {
        BackendServer.start(0);
        BackendServer.seed();
        // Captured before sign-in so the later assertNotSame can prove the home screen replaced
        // the config rather than leaving whatever was already there.
        AppConfig before = ConfigManager.getInstance().getConfig();
        AtomicBoolean signedIn = new AtomicBoolean();
        // login is asynchronous; the flag set on success is what the await polls. Errors are only
        // printed, so a failed login shows up as the signedIn assertion failing.
        AccountManager.login("10001", "pass1").subscribe(user -> signedIn.set(true), Throwable::printStackTrace);
        TestSession.await(signedIn::get);
        assertEquals("10001", BackendServer.signedIn);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = null;
        // Scans the attached fragments for the home page; if none matches, home stays null and the
        // first await below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        // A separate variable is needed because the lambda must capture an effectively final
        // value, and home is assigned inside the loop.
        HomeFragment tabs = home;
        TestSession.await(() -> tabs.pagerAdapter.getCount() == 2);
        assertNotNull(ConfigManager.getInstance().getConfig());
        assertNotSame(before, ConfigManager.getInstance().getConfig());
        // Item 0 is the first tab's list; waiting for two child rows means both seeded users have
        // been laid out.
        FriendListFragment list = (FriendListFragment) home.pagerAdapter.getItem(0);
        TestSession.await(() -> list.rv_list.getChildCount() == 2);

        // Clicking the second row starts FriendDetailsActivity. Robolectric does not launch
        // started activities itself, so the intent is taken from the shadow and built by hand.
        list.rv_list.findViewHolderForAdapterPosition(1).itemView.performClick();
        FriendDetailsActivity profile = Robolectric.buildActivity(FriendDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSession.await(() -> "阿杰".contentEquals(profile.tvName.getText()));
        assertEquals("阿杰", profile.tvName.getText().toString());

        profile.findViewById(R.id.btn_chat).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        P2PMessageActivity activity = Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get();
        // await gives up silently after its timeout, so the same condition is asserted again to
        // make a timeout fail the test.
        TestSession.await(() -> activity.fragment.mChatRequest != null);
        assertTrue(activity.fragment.mChatRequest != null);
    }
}
