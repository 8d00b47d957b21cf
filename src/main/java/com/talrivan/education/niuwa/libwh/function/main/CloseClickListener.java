/*
 * Set by bindClickListeners on the back view of a TrainViewHolder; a click only calls the
 * activity's onBackPressed.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AbstractTrainActivity activity;

    CloseClickListener(AbstractTrainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
