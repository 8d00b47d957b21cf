/*
 * The first step's next button records the click, then asks the step loader to submit.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * Saves the homework typed in on the first guide step; the row's save callback, or its error
 * callback, then moves on to the next step.
 */
class FirstStepNextClickListener implements View.OnClickListener {
    final HomeworkFirstStepActivity activity;

    FirstStepNextClickListener(HomeworkFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("操作引导第一步>下一步");
        // With no loader yet, the click is still tracked, but nothing is submitted and the step
        // does not advance.
        if (activity.stepLoader != null) {
            activity.stepLoader.submit();
        }
    }
}
