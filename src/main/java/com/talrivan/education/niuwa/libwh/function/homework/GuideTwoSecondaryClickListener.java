/*
 * Declining on the guide's second page records the click and finishes the guide without opening
 * any homework step.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * "稍后再说": closes the guide.
 */
class GuideTwoSecondaryClickListener implements View.OnClickListener {
    final GuideForNormalHomeworkActivity activity;

    GuideTwoSecondaryClickListener(GuideForNormalHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("作业引导>稍后再说");
        // No result is set, so a caller that asked for one receives RESULT_CANCELED.
        activity.finish();
    }
}
