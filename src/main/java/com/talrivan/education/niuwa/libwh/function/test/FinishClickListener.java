/*
 * Closes the guide page activity when the attached view is clicked, with no check or confirmation
 * first.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final LearnGuidePageActivity activity;
    FinishClickListener( LearnGuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
