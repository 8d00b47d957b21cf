/*
 * Carries a message so ErrorDisplayUtils.showMessage can run later, on whichever thread or queue
 * executes this runnable.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import com.selnedor.android.util.ErrorDisplayUtils;

class ShowMessageRunnable implements Runnable {
    final ClipMp3TestActivity activity;
    final String message;

    ShowMessageRunnable(ClipMp3TestActivity clipmp3testactivity, String s) {
        super();
        activity = clipmp3testactivity;
        message = s;
    }

    @Override
    public void run() {
        ErrorDisplayUtils.showMessage(message);
    }
}
