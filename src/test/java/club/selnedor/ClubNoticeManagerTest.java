/*
 * Tests ClubNoticeManager's single notice dialog on a plain AppCompatActivity. Showing a notice
 * creates the dialog. A second notice while it is shown rewrites the text in place. A null notice
 * dismisses the dialog and clears the manager's reference. The countdown flag hides the dialog
 * after ten seconds.
 */
package club.selnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.model.clubroom.ClubNotice;
import cn.cyrovan.chatll.R;
import cn.cyrovan.chatll.module.club.ClubNoticeDialog;

@RunWith(RobolectricTestRunner.class)
public class ClubNoticeManagerTest {

    @Before
    public void setUp() {
        // Resets the singleton, so no dialog carries over from another test.
        ClubNoticeManager.instance = null;
        // No activity is passed to the manager, so one must already be running before showNotice.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    private static ClubNotice notice(String title, String content) {
        ClubNotice notice = new ClubNotice();
        notice.title = title;
        notice.content = content;
        return notice;
    }

    @Test
    public void showsUpdatesAndHidesTheNotice() {
        ClubNoticeManager manager = ClubNoticeManager.getInstance();
        manager.showNotice(notice("公告", "今晚八点开会"), false);
        // The dialog is shown through posted work, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ClubNoticeDialog dialog = manager.dialog;
        // Assigned to ClubNoticeView so the title is read through that interface.
        ClubNoticeView view = dialog;
        assertEquals("公告", view.getTitle());
        TextView content = dialog.getView().findViewById(R.id.tv_notice_content);
        assertEquals("今晚八点开会", content.getText().toString());

        // 已显示时只更新文字
        manager.showNotice(notice("新公告", "改到九点"), false);
        assertSame(dialog, manager.dialog);
        assertEquals("改到九点", content.getText().toString());

        // null means hide: the dialog is dismissed and the manager's field becomes null.
        manager.showNotice(null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.dialog);
        assertTrue(dialog.isDismiss());
    }

    @Test
    public void countdownHidesTheNoticeAfterTenSeconds() {
        ClubNoticeManager manager = ClubNoticeManager.getInstance();
        manager.showNotice(notice("公告", "十秒后隐藏"), true);
        // At 9 seconds the ten-second countdown has not run out.
        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.SECONDS);
        ClubNoticeDialog dialog = manager.dialog;
        assertEquals(false, dialog.isDismiss());
        // Two more seconds bring the total to 11, past the limit.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(dialog.isDismiss());
        assertNull(manager.dialog);
    }
}
