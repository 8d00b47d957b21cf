/*
 * Runs a two-pass listen sequence for the named audio. When the first playback completes, this
 * listener unregisters and posts ListenStartRunnable one second later, which plays the same file
 * again under ListenPlayerCallback; that callback runs finishTask when the replay completes. A
 * failed first playback runs finishTask at once. A pause only unregisters, so finishTask does not
 * run.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.media.MediaPlayer;

import com.selnedor.android.h.activity.BaseActivity;
import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.ActionListener;

class ListenPlaybackCallback extends AudioUtil.AudioListenerAdapter {

    final ChineseTrainListenActivity activity;
    final String audioName;
    final ActionListener finishTask;

    ListenPlaybackCallback(ChineseTrainListenActivity tag, ActionListener finishTask, String audioName) {
        this.activity = tag;

        this.finishTask = finishTask;
        this.audioName = audioName;
    }

    @Override
    public void onPlaybackFailed(String msg) {
        // Each callback unregisters first so this listener does not also react to events from the
        // replay that ListenStartRunnable starts.
        AudioUtil.getInstance().removeListener(this);
        if (finishTask != null)
            finishTask.execute();
    }

    @Override
    public void onPlaybackPaused(MediaPlayer mp) {
        AudioUtil.getInstance().removeListener(this);
    }

    @Override
    public void onPlaybackCompleted(MediaPlayer mp) {
        AudioUtil.getInstance().removeListener(this);
        // play the audio a second time after a one-second pause
        ((BaseActivity) activity).postDelayedTask(new ListenStartRunnable(this), 1000L);
    }
}
