/*
 * A Retry handler: a click calls onQuestionShown again with the activity's current item, which
 * repeats whatever that method does for the item.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class ListenRetryClickListener implements View.OnClickListener {
    final EnglishTrainListenActivity activity;

    ListenRetryClickListener(EnglishTrainListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onQuestionShown(activity.getCurrentItem());
    }
}
