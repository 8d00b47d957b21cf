/*
 * A play/pause toggle for the listening activity: each click reads the activity's playing flag,
 * calls pause() when it is set and resume() when it is not.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class ListenPlayToggleListener implements View.OnClickListener {
    final EnglishTrainListenActivity activity;

    ListenPlayToggleListener(EnglishTrainListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playing) {
            activity.pause();
        } else {
            activity.resume();
        }
    }
}
