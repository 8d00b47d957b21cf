/*
 * Forwards MediaPlayer's end-of-playback event to the owning AudioUtil through
 * notifyPlaybackCompleted.
 */
package com.selnedor.android.util;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioUtil owner;

    CompletionListener(AudioUtil paramAudioUtil) {
        this.owner = paramAudioUtil;
    }

    public void onCompletion(MediaPlayer paramMediaPlayer) {
        //播放完成
        this.owner.notifyPlaybackCompleted();
    }
}
