/*
 * Feeds custom messages from "bob" into MsgServiceImpl and checks their effects in the app. Two
 * effects are checked: gift animations cached per sender in SVGAMsgCacheHelper, and a floating
 * banner added to the WindowManager, which is read through ShadowWindowManagerImpl. setUp signs in
 * as "me", gives bob the nickname Bob, allows overlays and starts MainActivity. tearDown removes
 * bob's history and recent contact, so each test starts with an empty conversation.
 */
package cn.cyrovan.chatll.nim;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserServiceImpl;
import com.syteza.nim.uikit.business.session.helper.SVGAMsgCacheHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.module.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

/**
 * Incoming custom messages reach the observer the App registers: gift animations are cached and
 * the message floats over the app.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalCustomMsgObserverTest {

    private static void receive(final String json) {
        // The attachment returns the given JSON unchanged, so each test controls exactly what the
        // message carries.
        MsgAttachment wire = new MsgAttachment() {
            @Override
            public String toJson(boolean send) {
                return json;
            }
        };
        MsgServiceImpl.receiveMessage("bob", MessageBuilder.createCustomMessage("bob", SessionTypeEnum.P2P, wire));
    }

    private static List<View> windowViews() {
        Object wm = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // getViews lists every view added to the WindowManager and not yet removed.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /**
     * The newest window view is the last one in the list; with no views this throws
     * IndexOutOfBoundsException.
     */
    private static View floatView() {
        List<View> views = windowViews();
        return views.get(views.size() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        NIMClient.setAccount("me");
        UserServiceImpl.putUser("bob", "Bob", null, null);
        // Granted before MainActivity starts, because the banner is drawn over the app as an
        // overlay window.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() {
        // 桩 SDK 是进程内单例：清掉本测试的会话，别的测试看不到
        MsgServiceImpl.instance().clearChattingHistory("bob", SessionTypeEnum.P2P);
        MsgServiceImpl.instance().deleteRecentContact2("bob", SessionTypeEnum.P2P);
    }

    @Test
    public void giftMessageCachesItsAnimationAndFloats() {
        // The number 2 and the gift name rose are what the banner text "送出[rose] x2" is built
        // from.
        receive("{\"type\":100,\"info\":{\"cmd\":\"gift\",\"number\":2,\"fromUser\":{\"userid\":\"bob\"},"
                + "\"toUser\":{\"userid\":\"me\"},\"gift\":{\"id\":\"g1\",\"name\":\"rose\",\"anim\":\"a.svga\"}}}");
        // The cache is keyed by the sender's id, and the first entry takes its giftId from
        // gift.id.
        assertEquals("g1", SVGAMsgCacheHelper.getInstance().getSVGAMsgCache("bob").get(0).giftId);
        assertEquals("Bob", text(floatView(), R.id.tv_nick));
        // The banner is kept in a variable so that its removal can be checked later, when
        // floatView would return a different last view.
        View banner = floatView();
        assertEquals("送出[rose] x2", text(banner, R.id.tv_content));
        // 悬浮窗约 5 秒后自己收起
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse(windowViews().contains(banner));
    }

    @Test
    public void unknownCustomTypeFloatsLikeAPlainMessage() {
        // 解析器不认识的 cmd 成为默认附件（不是 BaseCustomMsg），照普通消息提醒
        receive("{\"type\":100,\"info\":{\"cmd\":\"no_such_cmd\"}}");
        assertEquals("Bob", text(floatView(), R.id.tv_nick));
        // A sender with nothing cached gets null, not an empty list.
        assertNull(SVGAMsgCacheHelper.getInstance().getSVGAMsgCache("bob"));
    }
}
