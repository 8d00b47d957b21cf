/*
 * Sends a dictation backward-button click straight to the activity's goToPrevious and changes
 * nothing else itself.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

class BackwardClickListener implements View.OnClickListener {
    final ChineseTrainListenActivity activity;

    BackwardClickListener(ChineseTrainListenActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View view) {
        activity.goToPrevious();
    }
}
