/*
 * On click, opens question feedback for the activity's current item, passing null as the second
 * argument.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class IrregularVerbSpeakClickListener implements View.OnClickListener {
    final IrregularVerbTrainActivity activity;

    IrregularVerbSpeakClickListener(IrregularVerbTrainActivity irregularVerbTrainActivity) {
        this.activity = irregularVerbTrainActivity;
    }

    public void onClick(View v) {
        this.activity.showQuestionFeedback(this.activity.getCurrentItem(), null);
    }
}
