/*
 * Watches one playback and chains a second one. On completion it unregisters itself and posts a
 * ListenPlaybackStartRunnable with a 1000 ms delay; that runnable's listener later runs callback.
 * On failure it runs callback at once and skips the second playback. On pause it only unregisters
 * itself, so callback does not run.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.media.MediaPlayer;

import com.selnedor.android.h.activity.BaseActivity;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.ActionListener;

class ListenSpeechPlaybackListener extends AudioUtil.AudioListenerAdapter {
    final EnglishTrainListenActivity activity;
    /**
     * May be null, and it is checked before each call.
     */
    final ActionListener callback;
    final String audioPath;

    ListenSpeechPlaybackListener(EnglishTrainListenActivity activity, ActionListener callback, String audioPath) {
        this.activity = activity;
        this.callback = callback;
        this.audioPath = audioPath;
    }

    @Override
    public void onPlaybackFailed(String error) {
        AudioUtil.getInstance().removeListener(this);
        if (callback != null) {
            callback.execute();
        }
    }

    @Override
    public void onPlaybackPaused(MediaPlayer mp) {
        AudioUtil.getInstance().removeListener(this);
    }

    @Override
    public void onPlaybackCompleted(MediaPlayer mp) {
        AudioUtil.getInstance().removeListener(this);
        ((BaseActivity) activity).postDelayedTask(new ListenPlaybackStartRunnable(this), 1000);
    }
}
