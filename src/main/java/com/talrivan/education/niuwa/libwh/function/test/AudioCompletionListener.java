/*
 * When playback ends, rewinds the lyric view to time zero and empties the progress bar so both
 * match a replay from the start.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.media.MediaPlayer;

/**
 * 播放完成监听器
 */
class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final LRCViewTestActivity activity;

    AudioCompletionListener( LRCViewTestActivity activity) {
        this.activity = activity;
    }

    /**
     * 播放完成后，将歌词滚至顶端，并重置进度条
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.lrcView.updateTime(0L);
        activity.progressBar.setProgress(0);
    }
}
