/*
 * Both scenarios sign in as 10001 and replay the intent a throwaway host Activity started for the
 * fast_av route. notify injects a CustomNotification through MsgServiceImpl with a JSON body
 * naming cmd, channelid, type and caller. BackendServer's fastStreams, fastInvites and fastDeals
 * record what each screen did, and the assertions read them.
 */
package cn.cyrovan.chatll.module.fastav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.route.UriRouter;
import cn.cyrovan.chatll.TestSession;
import server.BackendServer;

/**
 * The fast_av route opens FastVideoActivity, whose FastVideoPresenter matches a peer, invites them,
 * starts the video, gets a token, joins and streams through the backend stand-in; a join invite
 * notification opens the same screen and accepts, and its invalid notice closes only that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FastVideoMatchTest {

    @Test
    public void routeMatchesJoinsAndStreams() throws Exception {
        TestSession.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The route is given room r1 and type 1; the intent it starts is taken from the host's
        // shadow and built by hand.
        UriRouter.route(host, "mimilive://fast_av?roomid=r1&type=1");
        FastVideoActivity screen = Robolectric.buildActivity(FastVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // A stream recorded for r1 is the last step of the match path, so waiting on it means the
        // match, invite, token and join steps have all answered.
        TestSession.await(() -> BackendServer.fastStreams.contains("r1"));

        // 10001 是女生：匹配到第一位男生 10002，邀请他进房 r1，进房价格为他的 40 金币/分钟
        assertEquals("视频速配：一键匹配在线的有缘人", screen.tvText.getText().toString());
        assertEquals("阿杰", screen.tvUser.getText().toString());
        assertEquals("40 金币/分钟", screen.tvStatus.getText().toString());
        // The first invite the backend received must be addressed to 10002, read from the
        // to_userid field of its JSON.
        assertEquals("10002", BackendServer.fastInvites.get(0).getAsJsonObject().get("to_userid").getAsString());
    }

    /**
     * channel and type are spliced into the JSON text unescaped, so they must not contain quotes
     * or backslashes.
     */
    private static void notify(String channel, String type) {
        CustomNotification n = new CustomNotification();
        n.setContent("{\"info\":{\"cmd\":\"video_joinroom_invite\",\"channelid\":\"" + channel + "\",\"type\":\"" + type
                + "\",\"caller\":{\"userid\":\"10002\",\"nickname\":\"阿杰\"}}}");
        MsgServiceImpl.receiveCustomNotification(n);
    }

    @Test
    public void inviteOpensScreenThatAcceptsAndItsInvalidNoticeClosesOnlyIt() throws Exception {
        TestSession.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UriRouter.route(host, "mimilive://fast_av?roomid=r1&type=1");
        FastVideoActivity routed = Robolectric.buildActivity(FastVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // This invite for the new channel r9 starts its screen from the application context, so
        // the intent is read from the application's shadow rather than the host's.
        notify("r9", "video_supei_valid");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FastVideoActivity invited = Robolectric.buildActivity(FastVideoActivity.class, intent).setup().get();
        TestSession.await(() -> BackendServer.fastStreams.contains("r9"));
        // fastDeals holds 1 for r9 once the invited screen has accepted the call.
        assertEquals("1", BackendServer.fastDeals.get("r9"));
        assertEquals("阿杰", invited.tvUser.getText().toString());

        // 别的频道的失效通知不关页面；本频道的只关邀请打开的页面
        notify("r1", "video_supei_invalid");
        // The routed screen was opened for r1, yet an r1 invalid notice leaves it open; only a
        // screen opened by an invite reacts to its own channel's notice.
        assertFalse(routed.isFinishing() || invited.isFinishing());
        notify("r9", "video_supei_invalid");
        assertTrue(invited.isFinishing());
        assertFalse(routed.isFinishing());
    }
}
