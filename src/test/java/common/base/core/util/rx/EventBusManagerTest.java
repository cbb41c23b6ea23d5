/*
 * Checks that a subscriber's MAIN-mode String method receives only the String posted to the shared
 * EventBusManager, and receives nothing once unregistered. Each check first idles the Robolectric
 * main looper, so deliveries queued for the main thread run before the list is compared. The post
 * of 42 is expected to reach no method, since the receiver's only method takes a String.
 */
package common.base.core.util.rx;

import android.os.Looper;

import com.pingan.baselibs.utils.rxbus2.Subscribe;
import com.pingan.baselibs.utils.rxbus2.ThreadMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventBusManagerTest {

    public static class Receiver {
        final List<String> received = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onText(String text) {
            received.add(text);
        }
    }

    @Test
    public void deliversMatchingEventsUntilUnregistered() {
        EventBusManager bus = EventBusManager.getInstance();
        Receiver receiver = new Receiver();
        bus.register(receiver);

        bus.post("hello");
        bus.post(42);
        // Runs everything queued on the main looper. Without this step, a delivery handed to the
        // main thread would still be pending when the assertion reads the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("hello"), receiver.received);

        bus.unregister(receiver);
        bus.post("again");
        shadowOf(Looper.getMainLooper()).idle();
        // The list still holds only the first message, so the post made after unregister reached
        // no method.
        assertEquals(Arrays.asList("hello"), receiver.received);
    }
}
