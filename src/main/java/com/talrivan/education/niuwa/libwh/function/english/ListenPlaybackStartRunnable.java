/*
 * Starts the chained playback that ListenSpeechPlaybackListener schedules. It registers a
 * ListenPlaybackCompletionListener and then plays the file that LogFileWriter resolves from the
 * owner's audioPath.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.AudioUtil;

class ListenPlaybackStartRunnable implements Runnable {
    final ListenSpeechPlaybackListener owner;

    ListenPlaybackStartRunnable(ListenSpeechPlaybackListener listenSpeechPlaybackListener) {
        this.owner = listenSpeechPlaybackListener;
    }

    @Override
    public void run() {
        // The listener is kept in the activity's playbackTask field and registered before
        // playFile, so it is already listening when playback starts.
        AudioUtil.getInstance().addListener(owner.activity.playbackTask = new ListenPlaybackCompletionListener(this));
        AudioUtil.getInstance().playFile(LogFileWriter.getInstance().getFilePath(owner.audioPath));
    }
}
