/*
 * Sends runnables to the main looper through one lazily created Handler that every method shares.
 * post and post2 behave the same, as do postDelayed and postDelayed2, and remove cancels a
 * runnable that is still waiting.
 */
package com.selnedor.android.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main (UI) thread through one shared Handler.
 */
public class MainThread {
    private static Handler handler;

    /**
     * Synchronized so that two threads calling at once cannot each create a Handler; every later
     * call returns the same instance.
     */
    private static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Queues the task on the main thread, also when called from it (it then runs after the
     * current work).
     */
    public static void post(Runnable task) {
        getHandler().post(task);
    }

    public static void post2(Runnable task) {
        getHandler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        getHandler().postDelayed(task, delayMillis);
    }

    public static void postDelayed2(Runnable task, long delayMillis) {
        getHandler().postDelayed(task, delayMillis);
    }

    /**
     * Removes a posted task that has not run yet; a null task is ignored.
     */
    public static void remove(Runnable task) {
        if (task != null) {
            getHandler().removeCallbacks(task);
        }
    }
}
