/*
 * One click handler serves two buttons, chosen by the start flag: false moves to the next item,
 * and true reports the elapsed training time.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

class MoziTimerToggleListener implements View.OnClickListener {
    final ChineseTrainMoziActivity activity;
    final boolean start;

    MoziTimerToggleListener(ChineseTrainMoziActivity activity, boolean start) {
        this.activity = activity;
        this.start = start;
    }

    @Override
    public void onClick(View v) {
        if (!start)
            activity.goToNext();
        else {
            // Elapsed milliseconds since startTime2; for example, a start at 10,000 and a click at
            // 70,000 give 60,000.
            long trainDuration = System.currentTimeMillis() - activity.startTime2;

            activity.onFinished(trainDuration);
        }
    }
}
