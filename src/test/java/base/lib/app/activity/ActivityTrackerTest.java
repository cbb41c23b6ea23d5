/*
 * Checks that ActivityTracker follows activities created anywhere in the app through their
 * lifecycle alone. Creating an activity puts it on top. Destroying it removes it, and the earlier
 * activity becomes top again. Lookups by class succeed only while an instance of that class is
 * alive.
 */
package base.lib.app.activity;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    /**
     * A distinct subclass, so class lookups can tell it apart from the plain Activity.
     */
    public static class FirstActivity extends Activity {
    }

    @Test
    public void tracksActivitiesThroughTheApp() {
        // instance() and getInstance() are both expected to return this same tracker.
        ActivityTracker tracker = ActivityTracker.instance();
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();

        // 后创建的在栈顶，按类可找到先创建的
        assertSame(other.get(), tracker.getTopActivity());
        assertSame(first.get(), ActivityTracker.getInstance().getActivity(FirstActivity.class));
        assertTrue(ActivityTracker.getInstance().contains(FirstActivity.class));

        // Destroying the top activity makes the one created before it the top again.
        other.pause().stop().destroy();
        assertSame(first.get(), tracker.getTopActivity());

        first.pause().stop().destroy();
        assertFalse(tracker.contains(FirstActivity.class));
        // After the last instance is destroyed, findActivity returns null.
        assertNull(tracker.findActivity(FirstActivity.class));
    }
}
