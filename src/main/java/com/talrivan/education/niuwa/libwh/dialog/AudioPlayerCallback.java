/*
 * Keeps the audio dialog's seek bar and time labels in step with the player. On start it sizes the
 * bar to the track length in milliseconds and shows the total time. On the other reported event it
 * moves the bar and elapsed time to the current position.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.media.MediaPlayer;
import android.view.View;

import com.selnedor.android.util.AudioUtil;

class AudioPlayerCallback extends AudioUtil.AudioListenerAdapter{
    final PlayAudioDialog dialog;

    AudioPlayerCallback(PlayAudioDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onPlaybackStarted(MediaPlayer mediaPlayer, String item) {
        dialog.getSeekBar().setMax(mediaPlayer.getDuration());
        dialog.totalTimeView.setText(dialog.formatTime(mediaPlayer.getDuration()));
        dialog.totalTimeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlaybackError(MediaPlayer mediaPlayer) {
        // Skipped while the user holds the thumb, so the bar is not pulled from under the finger;
        // DialogSeekBarListener sets the flag.
        if (!dialog.isDragging()) {
            dialog.getSeekBar().setProgress(mediaPlayer.getCurrentPosition());
            dialog.updateTime(mediaPlayer.getCurrentPosition());
        }
    }
}
