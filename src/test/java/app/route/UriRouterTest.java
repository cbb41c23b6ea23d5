/*
 * Robolectric tests for UriRouter.route and TextLinkHelper on a bare Activity host. route returns
 * false for empty text and for other schemes, and true for every mimilive link, whether or not it
 * starts a screen. A known host maps to one Activity and copies query parameters into extras. Some
 * go under other key names, and some are packed into a Serializable model. TextLinkHelper strips
 * tag markup to plain text and, when asked, adds clickable TagSpans that route each url the same
 * way.
 */
package app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.widget.TextView;

import com.dalretec.modellib.data.model.Product;
import com.syteza.apppublicmodule.module.mine.SelectChargeWayActivity;
import com.syteza.nim.uikit.business.session.activity.P2PMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.cyrovan.chatll.module.club.activity.ClubInfoActivity;
import cn.cyrovan.chatll.module.home.FriendDetailsActivity;
import cn.cyrovan.chatll.thirdparty.wx.ShareInfo;
import cn.cyrovan.chatll.thirdparty.wx.WXActionActivity;
import cn.cyrovan.chatll.web.BrowserActivity;

/**
 * mimilive:// 链接按 host 打开对应页面，参数成为 extra；TextLinkHelper 的链接文字点击后走同一路由
 */
@RunWith(RobolectricTestRunner.class)
public class UriRouterTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Takes started Intents in order, so each check sees the launch from the route call just
     * before it. Returns null when nothing new started.
     */
    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void idLinksOpenTheirScreens() {
        // The userid parameter arrives as the friendid extra.
        assertTrue(UriRouter.route(host, "mimilive://userinfo?userid=7"));
        Intent user = next();
        assertEquals(FriendDetailsActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("7", user.getStringExtra("friendid"));

        UriRouter.route(host, "mimilive://club?roomid=c5");
        Intent club = next();
        assertEquals(ClubInfoActivity.class.getName(), club.getComponent().getClassName());
        // roomid arrives under the generic data key.
        assertEquals("c5", club.getStringExtra("data"));

        UriRouter.route(host, "mimilive://sendmsg?userid=8");
        Intent chat = next();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // userid becomes the chat screen's account extra.
        assertEquals("8", chat.getStringExtra("account"));

        UriRouter.route(host, "mimilive://webview?url=https%3A%2F%2Fapp.example%2Fa.php%3Fx%3D1&title=Help");
        Intent web = next();
        assertEquals(BrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/a.php?x=1", web.getStringExtra("url"));
        assertEquals("Help", web.getStringExtra("title"));

        // 缺少 id 的链接不跳转，但仍算本 scheme 的链接
        assertTrue(UriRouter.route(host, "mimilive://userinfo"));
        assertNull(next());
    }

    @Test
    public void modelLinksCarryTheirFields() {
        UriRouter.route(host, "mimilive://checkout?productid=p1&title=60%E9%87%91%E5%B8%81&price=6");
        Intent checkout = next();
        assertEquals(SelectChargeWayActivity.class.getName(), checkout.getComponent().getClassName());
        // productid, title and price are packed into one Product under the product key. The title
        // is decoded, and the price stays the string 6.
        Product product = (Product) checkout.getSerializableExtra("product");
        assertEquals("p1", product.productId);
        assertEquals("60金币", product.title);
        assertEquals("6", product.price);

        // target_url becomes targetUrl, and type and share_type are parsed into the ints 2 and 1
        // in ShareInfo.
        UriRouter.route(host, "mimilive://share?title=T&target_url=https%3A%2F%2Fapp.example%2Fs&type=2&share_type=1");
        Intent share = next();
        assertEquals(WXActionActivity.class.getName(), share.getComponent().getClassName());
        // Checks only that action was set to something other than the default 1.
        assertTrue(share.getIntExtra("action", 1) != 1);
        ShareInfo info = (ShareInfo) share.getSerializableExtra("shareInfo");
        assertEquals("https://app.example/s", info.targetUrl);
        assertEquals(2, info.type);
        assertEquals(1, info.shareType);
    }

    @Test
    public void otherLinks() {
        // Empty text and other schemes return false, even when the path looks like a known host.
        assertFalse(UriRouter.route(host, ""));
        assertFalse(UriRouter.route(host, "https://app.example/userinfo?userid=7"));
        // 未知 host、代码里没有页面的链接：什么都不做，仍返回 true
        assertTrue(UriRouter.route(host, "mimilive://nosuch?userid=7"));
        assertTrue(UriRouter.route(host, "mimilive://fish_game"));
        assertNull(next());
        // None of the links above may finish the host. Only close does.
        assertFalse(host.isFinishing());

        // close finishes the host Activity instead of starting a screen.
        UriRouter.route(host, "mimilive://close");
        assertTrue(host.isFinishing());
    }

    @Test
    public void markedTextBecomesClickableLinks() {
        // Each tag element carries its link in the url attribute and its visible text in the body.
        String html = "Hi <tag url=\"mimilive://userinfo?userid=7\">Bob</tag> and <tag url=\"mimilive://club?roomid=c5\">Club</tag>!";
        SpannableString text = TextLinkHelper.buildSpannable(host, html, true);
        // The markup is removed, and the inner text stays in place.
        assertEquals("Hi Bob and Club!", text.toString());
        TextLinkHelper.TagSpan[] spans = text.getSpans(0, text.length(), TextLinkHelper.TagSpan.class);
        // There is one TagSpan per tag, in text order, and each covers exactly its inner text.
        assertEquals(2, spans.length);
        assertEquals("Club", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());

        TextView view = new TextView(host);
        // A click routes the span's url with the host given to buildSpannable.
        spans[0].onClick(view);
        Intent user = next();
        assertEquals(FriendDetailsActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("7", user.getStringExtra("friendid"));

        // 不开点击时只去掉标记
        SpannableString plain = TextLinkHelper.buildSpannable(host, html, false);
        assertEquals("Hi Bob and Club!", plain.toString());
        assertEquals(0, plain.getSpans(0, plain.length(), TextLinkHelper.TagSpan.class).length);
    }
}
