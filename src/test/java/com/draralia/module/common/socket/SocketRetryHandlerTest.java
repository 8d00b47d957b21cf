/*
 * Drives SocketRetryHandler by hand with a next handler that only counts calls and a reconnect
 * action that only counts runs. Robolectric's main-looper clock is advanced to decide when the
 * delayed reconnect fires. JUnit makes a new instance per test, so both counters and the handler
 * start fresh each time.
 */
package com.draralia.module.common.socket;

import static org.junit.Assert.assertEquals;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.connection.socket.IoFilter;
import com.lorvavik.connection.socket.SocketSession;
import com.lorvavik.factory.ConsoleLogger;
import com.lorvavik.util.ActionListener;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Reconnect rules of the socket filter: a lost session reconnects 2 s later on the main thread,
 * and failures less than 2 s after the last one are dropped, so a failing reconnect does not
 * loop.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketRetryHandlerTest {

    int reconnects;
    int forwarded;
    SocketRetryHandler handler;

    /**
     * Every callback only increments forwarded, so the count tells how many events the handler
     * passed on, of whatever kind.
     */
    final IoFilter.IoFilterHandler next = new IoFilter.IoFilterHandler() {
        public void sessionOpened(SocketSession session) { forwarded++; }
        public void messageReceived(SocketSession session, Object message) { forwarded++; }
        public void sessionClosed(SocketSession session) { forwarded++; }
        public void sessionIdle(SocketSession session) { forwarded++; }
        public void exceptionCaught(SocketSession session) { forwarded++; }
        public void sessionCreated(SocketSession session) { forwarded++; }
    };

    @Before
    public void setUp() {
        ClientContext.getInstance().setLogger(new ConsoleLogger());
        handler = new SocketRetryHandler(new ActionListener() {
            @Override
            public void execute() {
                reconnects++;
            }
        });
    }

    @Test
    public void closedSessionReconnectsAfterTwoSeconds() {
        handler.onSessionClosed(next, null);
        assertEquals("the event still goes down the filter chain", 1, forwarded);

        // 1999 ms is one short of the 2 s delay, so the reconnect has not run yet; the next 1 ms
        // reaches it exactly.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(0, reconnects);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, reconnects);
    }

    @Test
    public void failuresLessThanTwoSecondsApartReconnectOnce() {
        handler.onSessionClosed(next, null);
        // The first reconnect has run; the clock stands 2 s on when the next two events arrive.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, reconnects);

        // The reconnect fails at once: both events come well within 2 s of the first failure.
        handler.onExceptionCaught(next, null);
        handler.onSessionClosed(next, null);
        // Ten more seconds pass with no second reconnect, so the dropped failures scheduled
        // nothing. forwarded is 3 (the first close plus these two), which shows that dropped
        // events are still passed down the chain.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, reconnects);
        assertEquals(3, forwarded);
    }
}
