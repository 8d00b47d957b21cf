/*
 * Click handler that forwards a tap to the activity's onNextPressed, reached through the ready
 * callback it was built with.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

/**
 * Next button of the stage banner: moves on to the stage's first item.
 */
class StageClickListener implements View.OnClickListener {
    final StageReadyCallback readyCallback;

    StageClickListener(StageReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }

    @Override
    public void onClick(View v) {
        this.readyCallback.activity.onNextPressed();
    }
}
