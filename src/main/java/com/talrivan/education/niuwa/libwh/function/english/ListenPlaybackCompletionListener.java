package com.talrivan.education.niuwa.libwh.function.english;

import android.media.MediaPlayer;

import com.selnedor.android.util.AudioUtil;

class ListenPlaybackCompletionListener extends AudioUtil.AudioListenerAdapter {
    final ListenPlaybackStartRunnable owner;

    ListenPlaybackCompletionListener(ListenPlaybackStartRunnable listenPlaybackStartRunnable) {
        this.owner = listenPlaybackStartRunnable;
    }

    @Override
    public void onPlaybackFailed(String error) {
        // A recording that can't be played moves the sequence on as its end would.
        onPlaybackCompleted(null);
    }

    @Override
    public void onPlaybackPaused(MediaPlayer mp) {
        // A pause drops the listener without running the callback, so the sequence stops.
        AudioUtil.getInstance().removeListener(this);
    }

    @Override
    public void onPlaybackCompleted(MediaPlayer mp) {
        AudioUtil.getInstance().removeListener(this);
        // The callback runs when the second playback completes or fails.
        if (owner.owner.callback != null) {
            owner.owner.callback.execute();
        }
    }
}
