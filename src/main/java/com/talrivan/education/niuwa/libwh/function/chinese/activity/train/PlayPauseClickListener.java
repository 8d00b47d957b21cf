/*
 * Toggles dictation playback on click: the activity's playing flag decides whether pausePlayback
 * or startPlayback runs, and each of them sets the flag for the next click.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final ChineseTrainListenActivity activity;

    PlayPauseClickListener(ChineseTrainListenActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View view) {
        if (activity.playing) {
            activity.pausePlayback();
        } else {
            activity.startPlayback();
        }
    }
}
