/*
 * Hosts SetSayHelloListFragment with type "text" in a bare AppCompatActivity and runs list, add
 * and delete through its dialogs against BackendServer's per-user sayHello list. The local await
 * pumps the main looper while it waits for background replies. resetClickGuard clears ClickUtil's
 * static last-click time first, so the first click is not dropped. The steps must run in order,
 * because deleting needs the id the backend assigns when the word is added.
 */
package cn.cyrovan.chatll.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cn.cyrovan.chatll.TestSession;
import com.netease.nim.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * 打招呼设置：列出、添加、删除文字打招呼，都经过后端
 */
@RunWith(RobolectricTestRunner.class)
public class SetSayHelloListFragmentTest {

    @Test
    public void listsAddsAndDeletesWords() throws Exception {
        // Runs before any click, because the guard's static field survives from earlier tests in
        // the same process.
        resetClickGuard();
        TestSession.signIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SetSayHelloListFragment fragment = new SetSayHelloListFragment();
        Bundle args = new Bundle();
        args.putString("type", "text");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its views and adapter exist before the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setPageVisible(true);
        // The signed-in user starts with two text words.
        await(() -> fragment.adapter.getData().size() == 2);
        assertEquals(2, fragment.adapter.getData().size());

        host.findViewById(R.id.ll_add_word).performClick();
        // Lets the add dialog opened by the click be shown before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = fragment.addTextDialog.getDialog().findViewById(R.id.et_say_hello);
        // 空的一条后端不收：提示错误，加载框关掉
        fragment.addTextDialog.getDialog().findViewById(R.id.tv_send).performClick();
        await(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        // A rejected request must still dismiss the loading dialog.
        assertFalse(fragment.loadingDialog.isShowing());

        input.setText("晚上好");
        fragment.addTextDialog.getDialog().findViewById(R.id.tv_send).performClick();
        // Waits for the backend id as well as the new top row, because the delete step below needs
        // that id.
        await(() -> fragment.adapter.getData().size() == 3 && fragment.adapter.getData().get(0).id != null);
        assertEquals("晚上好", fragment.adapter.getData().get(0).content);
        // The backend list holds one entry more than the text list shown: 4 against 3 here, and 3
        // against 2 after the delete.
        assertEquals(4, BackendServer.sayHello.get("10001").size());

        // 刚加的一条带着后端给的 id，可以删掉
        SystemClock.sleep(600);
        // The sleep before this line moves Robolectric's clock forward by 600 ms, so the delete
        // click is not taken as a repeat; idling runs whatever became due.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.rv_list.measure(0, 0);
        fragment.rv_list.layout(0, 0, 1080, 1920);
        // The delete icon on row 0, the word just added, opens deleteDialog; OK confirms it.
        fragment.rv_list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.deleteDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> fragment.adapter.getData().size() == 2);
        assertEquals(2, fragment.adapter.getData().size());
        assertEquals(3, BackendServer.sayHello.get("10001").size());
        // The first backend entry is still the original word, which shows that the new word is the
        // one removed.
        assertEquals("你好呀，交个朋友吧", BackendServer.sayHello.get("10001").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** ClickUtil 记着上次点击的时刻；每个测试的时钟从头算起，先清掉 */
    static void resetClickGuard() throws Exception {
        // The field is static, so the null receiver in setLong targets the class; setAccessible is
        // needed because the field is private.
        java.lang.reflect.Field last = utils.ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /**
     * Checks the condition before each pass and makes at most 100 passes of idle plus a 50 ms
     * sleep, about 5 s. It never fails by itself: on timeout the next assert reports the failure.
     * The last idle runs callbacks posted after the final check.
     */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
