/*
 * Robolectric tests for ReportActivity against the BackendServer test backend. The first checks
 * that sending with neither text nor picture shows a toast and posts nothing. It then checks that
 * text alone, and a picked picture alone, are each posted with the report type and close the
 * activity. The second checks that deleting a picked picture keeps the adapter's change
 * notifications in line with its item count and leaves only the add cell. Helpers clear
 * ClickUtil's stored click time, space clicks past its repeat guard, and poll the main looper.
 */
package com.syteza.apppublicmodule.module.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syteza.apppublicmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import server.BackendServer;

/**
 * 举报：没有图片也没有文字时不发；文字或图片送到后端
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void emptyReportIsRefusedAndTextOrPictureIsSent() throws Exception {
        resetClickGuard();
        // The backend is started and given its test data before any activity sends a report.
        BackendServer.start(0);
        BackendServer.seed();
        Intent intent = new Intent().putExtra(ReportActivity.USER_ID, "10002").putExtra(ReportActivity.TYPE, 3);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        click(activity, R.id.tv_send);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Nothing reached the backend, so reports is still empty; the later indexes 0 and 1 rely
        // on this.
        assertEquals(0, BackendServer.reports.size());

        activity.et_content.setText("发广告");
        click(activity, R.id.tv_send);
        await(() -> activity.isFinishing());
        assertEquals("发广告", BackendServer.reports.get(0).get("content"));
        // The int TYPE extra 3 arrives at the backend as the string "3".
        assertEquals("3", BackendServer.reports.get(0).get("type"));

        // 只选了图片、没写文字也可以发
        ReportActivity second = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        File photo = File.createTempFile("report", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"));
        // Feeds the picker's result straight into onActivityResult with request code 1 and
        // RESULT_OK, the same shape the picker returns.
        second.onActivityResult(1, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        click(second, R.id.tv_send);
        await(() -> second.isFinishing());
        assertEquals(photo.getName(), BackendServer.reports.get(1).get("attachment"));
        // attachment.size is the byte count of the uploaded file: the three bytes written above.
        assertEquals("3", BackendServer.reports.get(1).get("attachment.size"));
        assertTrue(second.isFinishing());
    }

    @Test
    public void deletingThePickedPictureBringsBackTheAddCell() throws Exception {
        Intent intent = new Intent().putExtra(ReportActivity.USER_ID, "10002").putExtra(ReportActivity.TYPE, 3);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        File photo = File.createTempFile("report", ".jpg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"));
        activity.onActivityResult(1, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Measuring and laying out by hand creates the grid's cells, so the first child's delete
        // button can be clicked.
        activity.rv_pic.measure(0, 0);
        activity.rv_pic.layout(0, 0, 1080, 1920);

        // 列表按通知的增删记着格子数，它须与适配器的格子数一致
        RecyclerView.Adapter<?> adapter = activity.rv_pic.getAdapter();
        // A one-element array lets the anonymous observer change the count. Only insert and remove
        // events are counted, so change or move notifications leave it as is.
        int[] notified = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notified[0] -= itemCount;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notified[0] += itemCount;
            }
        });
        // Child 0 is the picked picture's cell; the add cell follows it.
        activity.rv_pic.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(adapter.getItemCount(), notified[0]);
        activity.rv_pic.measure(0, 0);
        activity.rv_pic.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); // 删除的动画放完
        assertEquals(1, activity.rv_pic.getChildCount());
        // The only cell left is the add cell, which keeps its delete button INVISIBLE.
        assertEquals(View.INVISIBLE, activity.rv_pic.getChildAt(0).findViewById(R.id.iv_delete).getVisibility());
    }

    /** ClickUtil 记着上次点击的时刻；每个测试的时钟从头算起，先清掉 */
    static void resetClickGuard() throws Exception {
        java.lang.reflect.Field last = utils.ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    static void click(Activity activity, int id) {
        SystemClock.sleep(600); // ClickUtil 挡掉 500 毫秒内的连击
        // Also runs any main-looper tasks due within the next 600 ms, such as results posted by
        // the previous click, before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
    }

    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, about 5 seconds. Unlike HomeTabsTest.waitFor it asserts nothing,
        // so callers check the outcome themselves.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs anything posted after the final check, even when the condition held
        // on the first try.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
