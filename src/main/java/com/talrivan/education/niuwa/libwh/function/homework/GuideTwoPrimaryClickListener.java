/*
 * Accepting on the guide's second page records the click, starts the first homework step and
 * closes the guide.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.content.Intent;
import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * "立即布置作业": the guide gives way to the next guide step, where the first homework is added.
 */
class GuideTwoPrimaryClickListener implements View.OnClickListener {
    final GuideForNormalHomeworkActivity activity;

    GuideTwoPrimaryClickListener(GuideForNormalHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("作业引导>立即布置作业");
        activity.startActivity(new Intent(activity, HomeworkFirstStepActivity.class));
        // The guide finishes right after starting the step, so going back from the step does not
        // return to the guide.
        activity.finish();
    }
}
