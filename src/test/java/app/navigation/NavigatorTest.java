/*
 * Robolectric checks of the Intents Navigator builds, read back from a bare host Activity's
 * shadow. The first test covers a for-result launch of the video recorder with a fixed request
 * code, the name-auth recorder variant, and club text editing, where the club id goes under
 * PARTY_ID. The second checks that only the P2P variant adds the P2P flag, and that verification
 * opens only for a user who has not applied.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.cyrovan.chatll.TestSession;
import cn.cyrovan.chatll.module.club.activity.ClubTextEditActivity;
import cn.cyrovan.chatll.module.face.RealVerifyAct;
import cn.cyrovan.chatll.module.home.FriendDetailsActivity;
import cn.cyrovan.chatll.module.mine.recordvideo.VideoRecordActivity;

/**
 * Navigator 的几条路径：带结果启动、换键名的 extra、按条件加的 extra、按状态决定开不开
 */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    /**
     * JUnit creates a new test instance for each test, so every test gets its own host.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each call takes the next started Intent in order, or null when nothing more was started.
     */
    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void recorderAndClubEditGetTheirExtras() {
        // The argument 1 comes back as the type extra. The request code 100 is set by Navigator.
        Navigator.openVideoRecordForResult(host, 1);
        ShadowActivity.IntentForResult forResult = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(100, forResult.requestCode);
        assertEquals(VideoRecordActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(200, forResult.intent.getIntExtra("jump_tag", 0));
        assertEquals(1, forResult.intent.getIntExtra("type", 0));
        assertTrue(forResult.intent.getBooleanExtra("RESULT", false));

        // 实名认证录像：jump_tag 201、type 0
        Navigator.openVideoRecord(host, true);
        Intent auth = next();
        assertEquals(201, auth.getIntExtra("jump_tag", 0));
        // The default of -1 means the check passes only when type is present and set to 0.
        assertEquals(0, auth.getIntExtra("type", -1));
        assertTrue(auth.getBooleanExtra("name_auth", false));

        // 编辑俱乐部文字：data 是文字，俱乐部 id 在 PARTY_ID
        Navigator.openClubTextEdit(host, "c1", "hello", 2);
        Intent edit = next();
        assertEquals(ClubTextEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("hello", edit.getStringExtra("data"));
        assertEquals("c1", edit.getStringExtra("PARTY_ID"));
        assertEquals(2, edit.getIntExtra("type", 0));
    }

    @Test
    public void friendDetailsMarksP2pOnlyWhenAskedAndVerifyOpensOnlyOnce() throws Exception {
        Navigator.openFriendDetails(host, "u1");
        Intent plain = next();
        assertEquals(FriendDetailsActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals("u1", plain.getStringExtra("friendid"));
        // hasExtra is used instead of a false default because the plain variant must not add the
        // key at all.
        assertFalse(plain.hasExtra("ISP2P_JUMP"));
        Navigator.openFriendDetailsP2p(host, "u1", true);
        assertTrue(next().getBooleanExtra("ISP2P_JUMP", false));

        TestSession.signIn();
        // The default signed-in user has not applied, so RealVerifyAct starts.
        Navigator.openRealVerify(host);
        assertEquals(RealVerifyAct.class.getName(), next().getComponent().getClassName());
        // 已申请过认证（10002）：只提示，不打开
        TestSession.signIn("10002", "pass2");
        Navigator.openRealVerify(host);
        // null means nothing was started. Navigator decides from the signed-in user's state and
        // shows a toast instead.
        assertNull(next());
        assertEquals("您已申请过认证", ShadowToast.getTextOfLatestToast());
    }
}
