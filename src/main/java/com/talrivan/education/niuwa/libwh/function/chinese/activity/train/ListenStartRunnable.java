/*
 * Replays the audio: creates a new ListenPlayerCallback, stores it in the activity's player field,
 * registers it, and plays the file whose path LogFileWriter resolves from the audio name.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.AudioUtil;

class ListenStartRunnable implements Runnable {
    final ListenPlaybackCallback owner;

    ListenStartRunnable(ListenPlaybackCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.player = new ListenPlayerCallback(this);
        // The listener is registered before playFile so events from this playback reach it.
        AudioUtil.getInstance().addListener(owner.activity.player);
        AudioUtil.getInstance().playFile(LogFileWriter.getInstance().getFilePath(owner.audioName));
    }
}
