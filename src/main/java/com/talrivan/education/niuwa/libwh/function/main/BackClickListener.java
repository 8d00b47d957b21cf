/*
 * Click listener for the home button built in AbstractTrainActivity.onCreate; it only forwards the
 * click to onBackPressed.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AbstractTrainActivity activity;

    BackClickListener(AbstractTrainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
