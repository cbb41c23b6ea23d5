/*
 * Opens VideoRecordActivity through Navigator with JUMP_WITH_TYPE and 2, taps the filter button
 * and picks the item at adapter position 3 in the popup's list. It then checks that the pick
 * reaches three places: the adapter item is marked selected, the camera view's changeFilter holds
 * ROMANCE as curType, and a toast names that filter.
 */
package cn.cyrovan.chatll.module.mine.recordvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syteza.record.gpufilter.helper.MagicFilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.navigation.Navigator;
import cn.cyrovan.chatll.R;

/**
 * 录制页：滤镜按钮打开滤镜窗，选中的滤镜交给相机预览的滤镜
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {

    @Test
    public void filterWindowOpensAndPickedFilterReachesTheCamera() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openVideoRecord(host, VideoRecordActivity.JUMP_WITH_TYPE, 2);
        // The screen is built from the intent Navigator started, so it gets the same extras as in
        // the app.
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        record.findViewById(R.id.btn_camera_filter).performClick();
        assertTrue(record.filtersWindow.popWindow.isShowing());

        RecyclerView list = record.filtersWindow.contentView.findViewById(R.id.rv_filters);
        // An exact 2000×200 size gives the list room to lay out item 3; without that,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        assertTrue(record.filtersWindow.filtersAdapter.getItem(3).selected);
        // The item at position 3 is expected to be ROMANCE.
        assertEquals(MagicFilterType.ROMANCE, record.cameraView.changeFilter.curType);
        // The toast text is the fixed prefix followed by the enum constant's name.
        assertEquals("当前滤镜切换为--ROMANCE", ShadowToast.getTextOfLatestToast());
    }
}
