/*
 * Applies a progress-bar drag only when the user lets go, seeking both the player and the lyric
 * view to the chosen millisecond position; changes during the drag are ignored.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.widget.SeekBar;

/**
 * 进度条拖动监听器
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LRCViewTestActivity activity;

    ProgressSeekListener(LRCViewTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in milliseconds because AudioPreparedListener sets the bar's maximum to the
        // track duration.
        activity.mediaPlayer.seekTo(seekBar.getProgress());
        // 让歌词控件也同步到指定进度
        activity.lrcView.updateTime(seekBar.getProgress());
    }
}
