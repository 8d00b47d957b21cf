/*
 * Starts the spelling drill for the pre-train activity's unit, for a result under request code
 * 153, the same code the finish handler uses for the review.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

class StartTrainClickListener implements View.OnClickListener {
    final EnglishPreTrainActivity activity;
    StartTrainClickListener(EnglishPreTrainActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        EnglishTrainActivity.start(activity.unit, activity, 153);
    }
}
