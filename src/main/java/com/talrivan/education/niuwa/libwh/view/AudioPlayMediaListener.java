/*
 * Rewrites the play view's time label from the MediaPlayer when playback fails, pauses or
 * completes.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.media.MediaPlayer;

import com.selnedor.android.util.AudioUtil;

class AudioPlayMediaListener extends AudioUtil.AudioListenerAdapter {
    final AudioPlayView playView;

    AudioPlayMediaListener(final AudioPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onPlaybackError(MediaPlayer mp) {
        // On error, the label shows the position reached, converted by audioView.toSeconds,
        // followed by a quote mark.
        playView.timeText.setText(playView.audioView.toSeconds(mp.getCurrentPosition()) + "\"");
    }

    @Override
    public void onPlaybackPaused(MediaPlayer mp) {
        // Pause and completion both show the full duration followed by a seconds label.
        playView.timeText.setText(playView.audioView.toSeconds(mp.getDuration()) + " 秒");
    }

    @Override
    public void onPlaybackCompleted(MediaPlayer mp) {
        playView.timeText.setText(playView.audioView.toSeconds(mp.getDuration()) + " 秒");
    }
}
