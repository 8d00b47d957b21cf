/*
 * Click handler that reaches the activity through the ready callback and calls onNextPressed;
 * whether that moves on or finishes is decided there.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

/**
 * Next button of the result list: moves on, or finishes the training after the last page.
 */
class ResultClickListener implements View.OnClickListener {
    final ResultReadyCallback readyCallback;

    ResultClickListener(ResultReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }

    @Override
    public void onClick(View v) {
        this.readyCallback.activity.onNextPressed();
    }
}
