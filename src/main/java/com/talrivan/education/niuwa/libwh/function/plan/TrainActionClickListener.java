/*
 * Button handler that calls onNextPressed on the training activity; TrainRefreshClickListener
 * makes the same call.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

class TrainActionClickListener implements View.OnClickListener {
    final TikuTypeTwelveTrainActivity task;

    TrainActionClickListener(TikuTypeTwelveTrainActivity base) {
        this.task = base;
    }

    @Override
    public void onClick(View v) {
        task.onNextPressed();
    }
}
