/*
 * A click stops playback if audio is playing, or otherwise calls startPlayer on the already loaded
 * audio instead of supplying a new list.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.view.View;

class AudioPlayToggleListener implements View.OnClickListener {
    final AudioPlayView playView;

    AudioPlayToggleListener(final AudioPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onClick(View v) {
        if (playView.audioView.isPlaying()) {
            playView.audioView.stopPlayback();
        } else {
            playView.audioView.startPlayer();
        }
    }
}
