/*
 * Holds a dialog, a callback and a delay in milliseconds so that, when run, it hands the callback
 * and the delay to the dialog's waitForLayout.
 */
package com.draralia.module.common.dialog;

import com.lorvavik.util.Callback;

class DelayedCallbackRunnable implements Runnable {
    final BaseDialogFragment dialog;
    final Callback callback;
    final long delay;

    DelayedCallbackRunnable(BaseDialogFragment dialog, Callback callback, long delayMs) {
        this.dialog = dialog;
        this.callback = callback;
        this.delay = delayMs;
    }

    @Override
    public void run() {
        dialog.waitForLayout(callback, delay);
    }
}
