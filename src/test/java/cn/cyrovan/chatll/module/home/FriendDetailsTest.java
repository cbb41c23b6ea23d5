/*
 * Opens FriendDetailsActivity with exactly the intent Navigator.openFriendDetails builds and waits
 * for profile data from BackendServer. Following and unfollowing go through the backend, which is
 * checked in its follows map and in the fan count. A second test holds the profile request open on
 * a socket that never answers, to click buttons before any data exists. A third opens an unknown
 * id to reach the page's error path.
 */
package cn.cyrovan.chatll.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.net.ServerSocket;

import cn.cyrovan.chatll.TestSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.navigation.Navigator;
import app.net.api.BackendSetting;
import cn.cyrovan.chatll.R;
import server.BackendServer;

/**
 * 好友资料页：按 Navigator.openFriendDetails 的 intent 打开，资料取自后端替身；关注经后端改变状态；
 * 替身没有的用户走页面自己的错误处理
 */
@RunWith(RobolectricTestRunner.class)
public class FriendDetailsTest {

    /**
     * A throwaway Activity is built only to launch from, so the test reuses Navigator's real
     * intent and extras.
     */
    private static Intent openIntent(String id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openFriendDetails(from, id);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Like TestSession.await this returns without failing on timeout, which is why every wait
     * below is followed by an explicit assertion.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsFriendAndFollowsThroughBackend() throws Exception {
        TestSession.signIn("10002", "pass2");

        final FriendDetailsActivity activity = Robolectric
                .buildActivity(FriendDetailsActivity.class, openIntent("10001")).setup().get();
        waitFor(() -> "小鹿".contentEquals(activity.tvName.getText()));
        assertEquals("小鹿", activity.tvName.getText().toString());
        // Two photos, a visible tag row and the tag 爱旅行 all come from 10001's seeded profile,
        // viewed here by 10002.
        assertEquals(2, activity.giftView.photoAdapter.getData().size());
        assertEquals(View.VISIBLE, activity.giftView.rvPhoto.getVisibility());
        assertEquals(View.VISIBLE, activity.usertags_ll.getVisibility());
        assertEquals("爱旅行", activity.tagAdapter.getData().get(0).realmGet$tag());
        assertEquals(activity.getString(R.string.follow), activity.mBtnFollow.getText().toString());

        // Following updates friendInfo and BackendServer.follows, which maps a follower's id to
        // the ids they follow. Here 10002's set gains 10001.
        activity.mBtnFollow.performClick();
        waitFor(() -> activity.friendInfo.getFollowed() == 1);
        assertTrue(BackendServer.follows.get("10002").contains("10001"));
        assertEquals(activity.getString(R.string.unfollow), activity.mBtnFollow.getText().toString());
        // The fan count goes from 12 to 13 on follow and back to 12 on unfollow.
        assertEquals(13, activity.givFansValue.getGrowing().getValue());

        // 再点一次是取消关注
        activity.mBtnFollow.performClick();
        waitFor(() -> activity.friendInfo.getFollowed() == 0);
        assertFalse(BackendServer.follows.get("10002").contains("10001"));
        assertEquals(activity.getString(R.string.follow), activity.mBtnFollow.getText().toString());
        assertEquals(12, activity.givFansValue.getGrowing().getValue());
    }

    @Test
    public void greetAndGiftTappedBeforeTheProfileLoads() throws Exception {
        TestSession.signIn();

        // 网络很慢：资料请求发出后迟迟没有回应，这时点打招呼、点礼物，页面不崩
        final FriendDetailsActivity activity;
        // ServerSocket(0) binds a free port and never replies, so a profile request sent there
        // stays pending. The property points the backend address at it while the activity is
        // built.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty(BackendSetting.PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            activity = Robolectric.buildActivity(FriendDetailsActivity.class, openIntent("10002")).setup().get();
            activity.btn_greet_loog.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.btn_gift).performClick();
            // friendInfo still being null proves both clicks happened before any profile data
            // arrived.
            assertEquals(null, activity.friendInfo);
        } finally {
            // try-with-resources has already closed the silent socket when this runs, which cuts
            // the pending connection and lets the request end in an error.
            BackendServer.start(0);
        }
        // 连接断开后请求以错误结束
        waitFor(() -> !activity.loadingDialog.isShowing());
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void unknownUserEndsInErrorToast() throws Exception {
        TestSession.signIn("10002", "pass2");

        final FriendDetailsActivity activity = Robolectric
                .buildActivity(FriendDetailsActivity.class, openIntent("99999")).setup().get();
        // Id 99999 is not in the backend's data; the page reports 用户不存在 through a toast, hides its
        // loading dialog and leaves friendInfo null.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(null, activity.friendInfo);
    }
}
