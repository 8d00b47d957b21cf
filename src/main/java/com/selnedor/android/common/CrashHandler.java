/*
 * Wraps the default handler found when it is constructed, so it must be created first and then
 * installed as the default handler for the chain to form.
 */
package com.selnedor.android.common;

import android.util.Log;

/**
 * First handler of uncaught exceptions: logs the crash, then hands it to the handler that was in
 * place before (the system's, which ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // If a CrashHandler is already installed, its predecessor is taken instead, so creating
        // another one does not log every crash twice.
        previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
        } finally {
            if (previous != null)
                previous.uncaughtException(thread, ex);
        }
    }
}
