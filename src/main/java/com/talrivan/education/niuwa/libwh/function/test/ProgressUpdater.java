/*
 * Copies the player's position into the lyric view and the progress bar, then reschedules itself
 * on the activity's handler.
 */
package com.talrivan.education.niuwa.libwh.function.test;

/**
 * 进度更新器，每300ms发送一次
 */
class ProgressUpdater implements Runnable {
    final LRCViewTestActivity activity;
    ProgressUpdater( LRCViewTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When the player is not playing, nothing is updated but the repost below still happens,
        // so the loop runs until its callbacks are removed from the handler.
        if (activity.mediaPlayer.isPlaying()) {
            // 获取当前播放进度
            long playerMillisecond = activity.mediaPlayer.getCurrentPosition();
            // 将进度告知歌词控件，让歌词与之同步
            activity.lrcView.updateTime(playerMillisecond);
            // 更新进度条进度
            activity.progressBar.setProgress((int) playerMillisecond);
        }
        // 接着发送，达到300ms执行一次的效果
        activity.handler.postDelayed(this, 300);
    }
}
