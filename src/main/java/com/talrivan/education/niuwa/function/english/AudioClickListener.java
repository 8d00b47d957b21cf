/*
 * Replays the current question's audio: a click restarts the training activity's shared audio view
 * player.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

class AudioClickListener implements View.OnClickListener {
    final EnglishTrainActivity activity;
    AudioClickListener(EnglishTrainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.audioView.startPlayer();
    }
}
