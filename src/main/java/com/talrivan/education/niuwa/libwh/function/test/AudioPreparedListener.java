/*
 * Once the player is prepared, sizes the progress bar to the track duration in milliseconds, so
 * progress values are playback positions in milliseconds.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.media.MediaPlayer;

/**
 * 音频播放准备监听器
 */
class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    final LRCViewTestActivity activity;

    AudioPreparedListener(LRCViewTestActivity activity) {
        this.activity = activity;
    }

    /**
     * 音频准备完成后，设置进度条最大值，并重置进度为0
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // 设置进度条音频总时长，跳转到第0毫秒处
        activity.progressBar.setMax(activity.mediaPlayer.getDuration());
        activity.progressBar.setProgress(0);
    }
}
