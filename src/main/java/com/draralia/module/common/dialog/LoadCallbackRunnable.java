/*
 * Holds a dialog and a callback so that, when run, it calls whenReady on the dialog with that
 * callback.
 */
package com.draralia.module.common.dialog;

import com.lorvavik.util.Callback;

class LoadCallbackRunnable implements Runnable {
    final BaseDialogFragment dialog;
    final Callback callback;

    LoadCallbackRunnable(BaseDialogFragment dialog, Callback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void run() {
        dialog.whenReady(callback);
    }
}
