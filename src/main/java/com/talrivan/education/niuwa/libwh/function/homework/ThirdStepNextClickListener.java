/*
 * Finish button of the last tutorial step.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.app.Activity;
import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * Ends the tutorial: the last step closes with RESULT_OK so the step before it closes too.
 */
class ThirdStepNextClickListener implements View.OnClickListener {
    final HomeworkThirdStepActivity activity;

    ThirdStepNextClickListener(HomeworkThirdStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("使用教程第三步>完成");
        // Set before finish so the result goes back to the second step, which started this one
        // with request code 153 and reacts to RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
