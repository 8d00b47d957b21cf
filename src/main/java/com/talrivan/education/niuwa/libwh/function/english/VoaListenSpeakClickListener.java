/*
 * On click, opens question feedback for the activity's current item, passing null as the second
 * argument.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class VoaListenSpeakClickListener implements View.OnClickListener {
    final EnglishVOAListenTrainActivity activity;

    VoaListenSpeakClickListener(EnglishVOAListenTrainActivity englishVOAListenTrainActivity) {
        this.activity = englishVOAListenTrainActivity;
    }

    public void onClick(View v) {
        this.activity.showQuestionFeedback(this.activity.getCurrentItem(), null);
    }
}
