/*
 * A single state field, guarded by the object's monitor, tracks the point: await moves it from
 * Initial to RequestSent, release sets Success and wakes every waiter, and a waiter that runs out
 * of time sets NoResponse. Once the point is Success, every later await returns true at once.
 */
package com.lorvavik.thread;

import java.util.concurrent.TimeoutException;

/**
 * Lets other threads wait, up to a time limit, until the thread that created the point has
 * finished its work and released it.
 */
public class SynchronizationPoint {

    public enum State {
        Initial,
        RequestSent,
        NoResponse,
        Success
    }

    private final long timeout;
    private State state = State.Initial;

    /**
     * @param timeout the longest a waiter waits, in milliseconds
     */
    public SynchronizationPoint(long timeout) {
        this.timeout = timeout;
    }

    public synchronized State getState() {
        return state;
    }

    /**
     * Marks the work done and wakes every waiter.
     */
    public synchronized void release() {
        state = State.Success;
        notifyAll();
    }

    /**
     * Waits until the point is released or the time limit has passed.
     *
     * @return true when released, false on timeout
     */
    public synchronized boolean await() throws InterruptedException {
        // The deadline is fixed once per call, so spurious wakeups and repeated loops never
        // stretch the total wait; with a timeout of 500 and a release after 200 ms, the call
        // returns true after about 200 ms.
        final long deadline = System.currentTimeMillis() + timeout;
        while (state != State.Success) {
            if (state == State.Initial) {
                state = State.RequestSent;
            }
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                state = State.NoResponse;
                return false;
            }
            wait(left);
        }
        return true;
    }

    /**
     * Like await, but a timeout is an error.
     */
    public void waitForRelease() throws InterruptedException, TimeoutException {
        if (!await()) {
            throw new TimeoutException("not released within " + timeout + " ms");
        }
    }
}
