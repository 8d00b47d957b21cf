/*
 * Listens to the second playback started by ListenStartRunnable. When it completes, it runs the
 * finishTask held by the ListenPlaybackCallback two owners up; a pause only unregisters.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.media.MediaPlayer;

import com.selnedor.android.util.AudioUtil;

class ListenPlayerCallback extends AudioUtil.AudioListenerAdapter {
    final ListenStartRunnable owner;

    ListenPlayerCallback(ListenStartRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onPlaybackPaused(MediaPlayer mp) {
        AudioUtil.getInstance().removeListener(this);
    }

    @Override
    public void onPlaybackCompleted(MediaPlayer mp) {
        AudioUtil.getInstance().removeListener(this);
        // A null finishTask means completion only unregisters this listener.
        if (owner.owner.finishTask != null)
            owner.owner.finishTask.execute();
    }
}
