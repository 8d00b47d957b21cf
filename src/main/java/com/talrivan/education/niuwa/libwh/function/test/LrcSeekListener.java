/*
 * Seeks the player to the time of the lyric line the user tapped, and resumes playback and
 * progress updates if the player was paused.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import com.talrivan.education.niuwa.libwh.function.test.lrc.LrcView;

/**
 * 歌词跳转监听器
 */
class LrcSeekListener implements LrcView.OnPlayClickListener {
    final LRCViewTestActivity activity;

    LrcSeekListener(LRCViewTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPlayClick(long time) {
        // 直接跳转到指定的播放位置
        activity.mediaPlayer.seekTo((int) time);
        if (!activity.mediaPlayer.isPlaying()) {
            // 如果音频是暂停状态，则开始播放音频并更新进度条进度
            activity.mediaPlayer.start();
            // Posted only when starting, because a running ProgressUpdater already reposts itself
            // and a second post would double the update loop.
            activity.handler.post(activity.progressUpdater);
        }
        return true;
    }
}
