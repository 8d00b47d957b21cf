/*
 * Follow-up action for the bind-parent flow; when run, it launches the second step from the
 * first-step activity.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.util.ActionListener;

/**
 * Runs once a parent has been bound from the first guide step: step two opens.
 */
class FirstStepHandlerCallback implements ActionListener {
    final HomeworkFirstStepActivity activity;

    FirstStepHandlerCallback(HomeworkFirstStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // The same request code 146 as the skip path, so both routes to step two come back to the
        // same result handling.
        HomeworkSecondStepActivity.launch(activity.asBaseActivity(), 146);
    }
}
