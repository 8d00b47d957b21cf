/*
 * Handles clicks on the listen view. It asks the activity for a word count and passes the count
 * and word list on to WordCountCallback, which starts the training.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

class PlanTrainClickListener implements View.OnClickListener {
    final ReciteReadPreTrainActivity activity;


    PlanTrainClickListener(ReciteReadPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseWordCount(new WordCountCallback(this));
    }
}
