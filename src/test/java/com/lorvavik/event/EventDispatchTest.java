/*
 * Runs listener sets, the mobile listener manager and SynchronizationPoint on the test thread, so
 * each dispatch has finished when its call returns. The last test starts a thread that releases a
 * point after 50 ms while the test waits on it.
 */
package com.lorvavik.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorvavik.thread.SynchronizationPoint;
import com.lorvavik.util.Callback;
import com.lorvavik.util.Filter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Delivery of events to listener sets, and waiting on a point another thread releases. No
 * dispatcher is set, so DispatchFacade runs posted work on the calling thread.
 */
public class EventDispatchTest {

    @Test
    public void listenerSetSkipsDuplicatesAndStopsAtFirstHandler() {
        ListenerSet<String> set = new ListenerSet<String>();
        // a is added twice and null once. The dispatch orders expected below show that the second
        // a and the null are not kept, and that insertion order is.
        set.add("a");
        set.add("b");
        set.add("a");
        set.add(null);
        set.add("c");

        final List<String> seen = new ArrayList<String>();
        // Stops at the first listener the filter accepts: b returns true, so c is never reached
        // and seen is [a, b].
        set.dispatchUntilHandled(new Filter<String>() {
            @Override
            public boolean accept(String listener) {
                seen.add(listener);
                return listener.equals("b");
            }
        });
        assertEquals("[a, b]", seen.toString());

        seen.clear();
        set.remove("a");
        // After a is removed, dispatchAsync reaches b and then c, and has run by the time the
        // assertion is checked.
        set.dispatchAsync(new Callback<String>() {
            @Override
            public void execute(String listener) {
                seen.add(listener);
            }
        });
        assertEquals("[b, c]", seen.toString());
    }

    @Test
    public void mobileListenersHearConnectionChanges() {
        final List<String> heard = new ArrayList<String>();
        MobileListenerManager manager = new MobileListenerManager();
        manager.add(new NoOpMobileListener() {
            @Override
            public void onConnected() {
                heard.add("connected");
            }

            @Override
            public void onDisconnected() {
                heard.add("disconnected");
            }
        });
        // Each register call notifies the listeners at once, giving connected and then
        // disconnected.
        manager.registerConnectedListener();
        manager.registerDisconnectedListener();
        assertEquals("[connected, disconnected]", heard.toString());
    }

    @Test
    public void waiterWakesOnReleaseOrGivesUpAfterTimeout() throws Exception {
        // The 5000 ms limit leaves room for the 50 ms release; await returns true when released
        // within the limit.
        final SynchronizationPoint point = new SynchronizationPoint(5000L);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }
                point.release();
            }
        }).start();
        assertTrue(point.await());

        // A 30 ms point that nobody releases: await returns false and the state becomes
        // NoResponse, while waitForRelease throws TimeoutException instead.
        SynchronizationPoint never = new SynchronizationPoint(30L);
        assertFalse(never.await());
        assertEquals(SynchronizationPoint.State.NoResponse, never.getState());
        try {
            new SynchronizationPoint(10L).waitForRelease();
            fail("an unreleased point must time out");
        } catch (TimeoutException expected) {
        }
    }
}
