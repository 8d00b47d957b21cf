/*
 * Follow-up action run after the report hint; it asks the activity for the close-button hint with
 * a null follow-up.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.util.ActionListener;

/**
 * After the report hint the close-button hint follows; it is the last hint of the step.
 */
class SecondStepReportHintCallback implements ActionListener {
    final HomeworkSecondStepActivity activity;

    SecondStepReportHintCallback(HomeworkSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Null means no action runs when that last hint is dismissed.
        activity.showCloseDialog(null);
    }
}
