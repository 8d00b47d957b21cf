package com.talrivan.education.niuwa.libwh.view;

import android.view.View;

class AudioPlayToggleListener implements View.OnClickListener {
    final AudioPlayView playView;

    AudioPlayToggleListener(final AudioPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onClick(View v) {
        if (playView.playControl.isPlaying()) {
            playView.playControl.stop();
        } else {
            playView.playControl.play();
        }
    }
}
