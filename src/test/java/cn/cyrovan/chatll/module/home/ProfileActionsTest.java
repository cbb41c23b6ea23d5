/*
 * Drives the profile page's ⋯ actions end to end against BackendServer under Robolectric. open
 * launches FriendDetailsActivity with the intent Navigator builds and waits for its friendInfo.
 * sheetItem taps the title-bar button and clicks a sheet entry by its text, which findText locates
 * with a depth-first walk. The single test runs report, block, unblock and greet in that order,
 * because each step relies on the state the previous one left in BackendServer for the signed-in
 * user 10001. Reopening the page shows that the state comes back from the backend.
 */
package cn.cyrovan.chatll.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.navigation.Navigator;
import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.TestSession;
import server.BackendServer;

/**
 * 资料页 ⋯ 的举报、拉黑/取消拉黑，和打招呼：都经后端，后端按登录用户记下，再打开资料页时读回
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActionsTest {

    /**
     * Navigator starts the page from a plain host, so the host's shadow holds the started intent
     * and its extras, such as the friend id. Waiting for friendInfo means the profile request has
     * returned before callers read flags or open the menu.
     */
    static FriendDetailsActivity open(String id) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openFriendDetails(from, id);
        FriendDetailsActivity activity = Robolectric
                .buildActivity(FriendDetailsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        TestSession.await(() -> activity.friendInfo != null);
        return activity;
    }

    /** 点 ⋯，再点动作表里文字为 text 的一项 */
    static void sheetItem(FriendDetailsActivity activity, String text) {
        activity.findViewById(R.id.iv_title_right).performClick();
        // The sheet is taken as the latest dialog, so no other dialog may open between the click
        // and this read.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // When no entry has that text, findText returns null and this call throws
        // NullPointerException, which fails the test.
        findText(sheet.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Returns the first TextView, in depth-first child order, whose characters equal text exactly,
     * or null when the tree has none.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void reportBlockAndGreetGoThroughBackend() throws Exception {
        TestSession.signIn();
        FriendDetailsActivity activity = open("10002");

        // 举报：选第二个理由
        sheetItem(activity, "举报");
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second reason, and the report below is expected to carry type "2".
        reasons.getListView().performItemClick(null, 1, 1);
        TestSession.await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // Repeats the wait's condition, so the test fails here with a readable message if the wait
        // ran out.
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", BackendServer.reports.get(0).get("type"));
        assertEquals("10001", BackendServer.reports.get(0).get("from"));

        // 拉黑要确认；再打开资料页读到拉黑状态，菜单变成取消拉黑
        sheetItem(activity, "拉黑");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.await(() -> "加入黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        // blacklists is keyed by the blocking user and holds the ids that user blocked.
        assertTrue(BackendServer.blacklists.get("10001").contains("10002"));
        // A fresh page reloads friendInfo from the backend; getBlocked() of 1 is what turns the
        // menu entry into 取消拉黑.
        FriendDetailsActivity again = open("10002");
        assertEquals(1, again.friendInfo.getBlocked());
        // Unblocking shows no confirmation, so the test goes straight to the toast, unlike
        // blocking.
        sheetItem(again, "取消拉黑");
        TestSession.await(() -> "移除黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BackendServer.blacklists.get("10001").contains("10002"));

        // 打招呼：没打过时可以发，发后显示已发送，再打开也是已发送
        assertFalse("已发送".contentEquals(again.btn_greet_loog.getText()));
        again.btn_greet_loog.performClick();
        TestSession.await(() -> "已发送".contentEquals(again.btn_greet_loog.getText()));
        assertTrue(BackendServer.greeted.get("10001").contains("10002"));
        // A third page, opened after the greeting, must read the sent state back from the backend.
        assertEquals("已发送", open("10002").btn_greet_loog.getText().toString());
    }
}
