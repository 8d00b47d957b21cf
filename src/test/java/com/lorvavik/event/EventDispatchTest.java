/*
 * Tests the event helpers without Robolectric. It covers ListenerSet delivery, the callbacks
 * MobileListenerManager gives its listeners, SynchronizationPoint waits with and without a
 * release, and the states that IoFilterChain reports to a MessageEventHandler for each socket
 * event. Each test writes callback names into a list and compares the list's toString with the
 * expected order. The socket test swaps in a DefaultFactory that returns null for the socket and
 * the database, and it puts the previous client back in finally.
 */
package com.lorvavik.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorvavik.client.context.ClientHolder;
import com.lorvavik.client.context.Components;
import com.lorvavik.connection.socket.IoFilterChain;
import com.lorvavik.connection.socket.impl.SocketListener;
import com.lorvavik.connection.socket.impl.nio.NioSocket;
import com.lorvavik.event.socket.handler.MessageEventHandler;
import com.lorvavik.factory.DefaultFactory;
import com.lorvavik.storage.StorageDatabase;
import com.lorvavik.thread.SynchronizationPoint;
import com.lorvavik.util.Callback;
import com.lorvavik.util.Filter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Delivery of events to listener sets, the connection state that each socket event reports, and
 * waiting on a point another thread releases. No dispatcher is set, so DispatchFacade runs posted
 * work on the calling thread.
 */
public class EventDispatchTest {

    @Test
    public void listenerSetSkipsDuplicatesAndStopsAtFirstHandler() {
        // The second "a" and the null are expected to add nothing, so the set delivers a, b, c
        // once each.
        ListenerSet<String> set = new ListenerSet<String>();
        set.add("a");
        set.add("b");
        set.add("a");
        set.add(null);
        set.add("c");

        final List<String> seen = new ArrayList<String>();
        // Delivery stops at the first listener whose accept returns true: a gives false, b gives
        // true, so c is never visited.
        set.dispatchUntilHandled(new Filter<String>() {
            @Override
            public boolean accept(String listener) {
                seen.add(listener);
                // equals would throw on a null listener, so this passing shows the null added
                // above is never delivered.
                return listener.equals("b");
            }
        });
        assertEquals("[a, b]", seen.toString());

        seen.clear();
        set.remove("a");
        // After "a" is removed only b and c remain; the work runs before the call returns, so seen
        // can be checked at once.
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
        // NoOpMobileListener lets the anonymous class override just the two callbacks being
        // recorded.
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
        // Each of these two calls produces one callback on the listener added above, in call
        // order, as the expected list shows.
        manager.registerConnectedListener();
        manager.registerDisconnectedListener();
        assertEquals("[connected, disconnected]", heard.toString());
    }

    @Test
    public void waiterWakesOnReleaseOrGivesUpAfterTimeout() throws Exception {
        // A 5000 ms timeout is far longer than the 50 ms sleep, so await should see the release
        // and return true.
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

        // With a 30 ms timeout and no release, await returns false and the point records
        // NoResponse.
        SynchronizationPoint never = new SynchronizationPoint(30L);
        assertFalse(never.await());
        assertEquals(SynchronizationPoint.State.NoResponse, never.getState());
        try {
            // waitForRelease reports a timeout by throwing TimeoutException, where await returns
            // false.
            new SynchronizationPoint(10L).waitForRelease();
            fail("an unreleased point must time out");
        } catch (TimeoutException expected) {
        }
    }

    @Test
    public void socketEventsReportTheConnectionStateTheyStandFor() {
        // Kept so the finally block can restore the client for later tests.
        Components client = ClientHolder.getClient();
        ClientHolder.setClient(new DefaultFactory() {
            @Override
            public NioSocket createSocketImpl(SocketListener listener) {
                // The events below are fired on the chain by hand, so neither a socket nor a
                // database is needed.
                return null;
            }

            @Override
            public StorageDatabase openDatabase(String name, int version) {
                return null;
            }
        });
        try {
            final List<String> heard = new ArrayList<String>();
            IoFilterChain chain = new IoFilterChain();
            // init installs the handler that every fire call below reports to.
            chain.init(new MessageEventHandler() {
                @Override
                public void onConnecting() {
                    heard.add("connecting");
                }

                @Override
                public void onConnected() {
                    heard.add("connected");
                }

                @Override
                public void onDisconnecting() {
                    heard.add("disconnecting");
                }

                @Override
                public void onDisconnected() {
                    heard.add("disconnected");
                }

                @Override
                public void onError() {
                    heard.add("error");
                }
            });
            // Connects and the server closes; connecting fails; connects and the app closes.
            chain.fireSessionCreated(null);
            // A session created and then idle reports connecting, then connected; closed then
            // reports disconnected.
            chain.fireSessionIdle(null);
            chain.fireSessionClosed(null);
            chain.fireSessionCreated(null);
            // An exception right after created reports error in place of connected.
            chain.fireExceptionCaught(null);
            chain.fireSessionCreated(null);
            chain.fireSessionIdle(null);
            // Opened after a connection reports disconnected, the app-side close in this run.
            chain.fireSessionOpened(null);
            assertEquals("[connecting, connected, disconnected, connecting, error, connecting, connected, disconnected]",
                    heard.toString());
        } finally {
            // Runs even when an assertion fails, so the swapped factory never leaks into other
            // tests.
            ClientHolder.setClient(client);
        }
    }
}
