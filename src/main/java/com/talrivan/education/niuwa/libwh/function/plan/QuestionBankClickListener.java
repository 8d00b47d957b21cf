/*
 * On click, clears the checked state of the activity's book rows; when there are no book rows yet,
 * the click does nothing.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

class QuestionBankClickListener implements View.OnClickListener {
    final QuestionBankSelectActivity activity;

    QuestionBankClickListener(QuestionBankSelectActivity base) {
        this.activity = base;
    }

    @Override
    public void onClick(View v) {
        if(activity.bookRows != null) {
            activity.bookRows.clearChecked();
        }
    }
}
