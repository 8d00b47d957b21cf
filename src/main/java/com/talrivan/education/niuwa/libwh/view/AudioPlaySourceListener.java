/*
 * A click stops playback if audio is playing. Otherwise it hands the stored list to
 * audioView.setSongs.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.view.View;

import java.util.List;

class AudioPlaySourceListener implements View.OnClickListener {
    final AudioPlayView playView;
    final List playList;

    AudioPlaySourceListener(final AudioPlayView playView, final List playList) {
        this.playView = playView;
        this.playList = playList;
    }

    @Override
    public void onClick(View v) {
        if (playView.audioView.isPlaying()) {
            playView.audioView.stopPlayback();
        } else {
            // The raw List passed to the constructor is forwarded unchanged on each click that
            // finds audio stopped.
            playView.audioView.setSongs(playList);
        }
    }
}
