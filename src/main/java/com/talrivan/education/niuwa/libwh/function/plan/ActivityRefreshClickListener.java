/*
 * Click handler that calls checkAll on the activity's bookRows, and does nothing while bookRows is
 * still null.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

class ActivityRefreshClickListener implements View.OnClickListener {
    final QuestionBankSelectActivity activity;

    ActivityRefreshClickListener(QuestionBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.bookRows != null) {
            this.activity.bookRows.checkAll();
        }
    }
}
