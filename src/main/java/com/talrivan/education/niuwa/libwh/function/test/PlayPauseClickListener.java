/*
 * Toggles playback: starting the player also starts the ProgressUpdater loop, and pausing removes
 * its pending posts so the loop stops.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

/**
 * 播放暂停按钮点击监听器
 */
class PlayPauseClickListener implements View.OnClickListener {
    final LRCViewTestActivity activity;

    PlayPauseClickListener(LRCViewTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.mediaPlayer.isPlaying()) {
            // 播放音频，并开始更新进度
            activity.mediaPlayer.start();
            activity.handler.post(activity.progressUpdater);
        } else {
            activity.mediaPlayer.pause();
            // Without this removal, ProgressUpdater would keep rescheduling itself every 300 ms
            // while paused.
            activity.handler.removeCallbacks(activity.progressUpdater);
        }
    }
}
