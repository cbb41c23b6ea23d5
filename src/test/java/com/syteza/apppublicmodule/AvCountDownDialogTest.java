/*
 * Checks AvCountDownDialog's countdown. showDialog adds the dialog as a fragment with a tip and a
 * 3-second count. The test then advances the main looper clock to watch the count drop, and after
 * the count ends it checks that the callback gets 1 and the fragment is removed.
 */
package com.syteza.apppublicmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AvCountDownDialogTest {

    @Test
    public void countsDownThenReportsAndCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // A one-element array lets the lambda store the result code it is given.
        final int[] result = {0};
        AvCountDownDialog.showDialog(activity, "余额不足，通话即将结束", 3, null, (r, data) -> result[0] = r);
        ShadowLooper.idleMainLooper();
        AvCountDownDialog dialog = (AvCountDownDialog) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("余额不足，通话即将结束", dialog.tv_tips.getText().toString());

        // After 1.1 s at least one tick has run, so the count is below 3 and the text starts with
        // 00:0.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue(dialog.count < 3);
        assertEquals("00:0", dialog.tv_count.getText().toString().substring(0, 4));

        // Three more seconds carry the clock past the end of the count.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, result[0]);
        assertFalse(dialog.isAdded());
    }
}
