/*
 * The second step's next button records the click and starts the third step for a result.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.content.Intent;
import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * Opens the last tutorial step. Request code 153 makes EducationActivity close this step with
 * RESULT_OK once the last step does, so the steps before it close in turn.
 */
class SecondStepNextClickListener implements View.OnClickListener {
    final HomeworkSecondStepActivity activity;

    SecondStepNextClickListener(HomeworkSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("使用教程第二步>下一步");
        // Started for a result rather than plainly, because the closing of the tutorial travels
        // back through that result; a plain start would leave this step open.
        activity.startActivityForResult(new Intent(activity, HomeworkThirdStepActivity.class), 153);
    }
}
