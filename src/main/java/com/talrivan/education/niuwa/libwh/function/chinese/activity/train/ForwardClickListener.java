/*
 * Sends a click to onNextPressed, the call DelayedNextRunnable makes after the speed delay, so
 * manual and timed advances share one path.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final ChineseTrainListenActivity activity;

    ForwardClickListener(ChineseTrainListenActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View view) {
        activity.onNextPressed();
    }
}
