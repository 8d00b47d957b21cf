/*
 * Posts toasts to the main thread through MainThread, using the context from AppContextHolder and
 * a short or long duration.
 */
package com.selnedor.android.util;

import android.widget.Toast;

import com.selnedor.android.common.MainThread;

/**
 * Shows short toasts with the application context, from any thread.
 */
public class ToastUtil {

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    /**
     * Empty messages are not shown.
     */
    static void show(final String message, final int duration) {
        // Without an application context nothing is shown, so early calls are dropped instead of
        // failing.
        if (message == null || message.length() == 0 || AppContextHolder.getAppContext() == null)
            return;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // The context is read again when the task runs on the main thread.
                Toast.makeText(AppContextHolder.getAppContext(), message, duration).show();
            }
        });
    }
}
