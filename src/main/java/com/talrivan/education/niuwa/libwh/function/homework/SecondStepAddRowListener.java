/*
 * Click handler of the second step's add row; it starts the homework editor for a result so the
 * step can react when the editor returns.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

/**
 * The add row opens the homework editor; request code 147 rebuilds the list when it comes back.
 */
class SecondStepAddRowListener implements View.OnClickListener {
    final HomeworkSecondStepActivity activity;

    SecondStepAddRowListener(HomeworkSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditHomeworkActivity.start(activity.asBaseActivity(), 147);
    }
}
