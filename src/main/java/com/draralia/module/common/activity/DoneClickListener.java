/*
 * Handles the done button on the training finish screen: it records a click event with the button
 * label, then returns to the caller.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class DoneClickListener implements View.OnClickListener {
    final TrainFinishActivity activity;

    DoneClickListener(TrainFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("完成");
        activity.returnToCaller();
    }
}
