/*
 * Checks that HolyManager delivers each posted object to the @Subscribe methods whose parameter
 * type accepts it, once per subscriber even after a double register. A post from another thread
 * reaches a MainThread subscriber only when the main looper runs. Unregistering stops all
 * delivery.
 */
package com.belnorex.base.manager;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HolyManagerTest {

    public static class Subscriber {
        /**
         * A thread-safe list, since a post in this test comes from a background thread.
         */
        final List<String> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onText(String s) {
            got.add("text " + s);
        }

        @Subscribe
        public void onNumber(Number n) {
            got.add("number " + n);
        }

        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onFlag(Boolean b) {
            // Records whether the handler ran on the main looper; the test expects true.
            got.add("flag on main " + (Looper.myLooper() == Looper.getMainLooper()));
        }
    }

    @Test
    public void deliversByTypeAndThreadUntilUnregistered() throws InterruptedException {
        HolyManager bus = HolyManager.getDefault();
        Subscriber subscriber = new Subscriber();
        bus.register(subscriber);
        // The repeated register must not double delivery, because the next assertion expects each
        // post exactly once.
        bus.register(subscriber);
        bus.post("a");
        // The Integer 1 reaches onNumber through its Number supertype; neither post matches
        // onFlag, since Boolean is not a Number.
        bus.post(1);
        assertEquals(Arrays.asList("text a", "number 1"), subscriber.got);

        Thread background = new Thread(() -> bus.post(true));
        background.start();
        background.join();
        // After join the Boolean event is still queued for the main looper, so the list stays at
        // two entries until the looper idles.
        assertEquals(2, subscriber.got.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("flag on main true", subscriber.got.get(2));

        bus.unRegister(subscriber);
        bus.post("b");
        // Nothing was added after unRegister, so the size stays at three.
        assertEquals(3, subscriber.got.size());
    }
}
