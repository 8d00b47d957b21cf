/*
 * Drives the session clock: on each progress tick it turns the time since startTime3 into hours,
 * minutes and seconds and posts the text to the UI thread.
 */
package com.talrivan.education.niuwa.function.english;

import com.draralia.module.common.system_event_module.ModuleEventBase;

class TimerListener extends ModuleEventBase {
    final EnglishTrainActivity activity;
    TimerListener(EnglishTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long time) {
        // startTime3 stays 0 until onCreate ends, and ticks before that are ignored.
        if (activity.startTime3 > 0) {
            // Example: 3725000 ms elapsed is 3725 s, so h = 1, m = 2 and s = 5, shown as 01:02:05.
            long second = (time - activity.startTime3) / 1000;

            final long s = second % 60;
            final long m = second / 60 % 60;
            final long h = second / 3600;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.clockView.setText(formatTime(h) + ":" + formatTime(m) + ":" + formatTime(s));
                }
            });
        }
    }

    private String formatTime(long m) {

        // Pads a single digit to two; hours above 99 print in full.
        return ((m < 10) ? "0" + m : "" + m);
    }
}
