package com.talrivan.education.niuwa.libwh.function.plan;

import android.view.View;

/**
 * Delegates to the outer activity's next-pressed handling.
 */
class TrainRefreshClickListener implements View.OnClickListener {
    final TikuTypeTwelveTrainActivity$5 task;

    TrainRefreshClickListener(TikuTypeTwelveTrainActivity$5 base) {
        this.task = base;
    }

    @Override
    public void onClick(View v) {
        task.outerActivity.onNextPressed();
    }
}
