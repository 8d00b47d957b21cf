/*
 * On click, opens question feedback for the activity's current item, passing null as the second
 * argument.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class YingbiaoSpeakClickListener implements View.OnClickListener {
    final EnglishYingbiaoTrainActivity activity;

    YingbiaoSpeakClickListener(EnglishYingbiaoTrainActivity englishYingbiaoTrainActivity) {
        this.activity = englishYingbiaoTrainActivity;
    }

    public void onClick(View v) {
        this.activity.showQuestionFeedback(this.activity.getCurrentItem(), null);
    }
}
