/*
 * Seek bar listener that refreshVolume installs with a newly created helper. Like the first
 * listener, it passes every progress value, user-made or not, straight to setVolumePercent and
 * ignores touch start and stop.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.widget.SeekBar;

import com.talrivan.education.niuwa.libwh.utils.AudioVolumeHelper;

class VolumeSeekBarRefreshListener implements SeekBar.OnSeekBarChangeListener {

    final VolumeDialog dialog;
    final AudioVolumeHelper volumeHelper;
    VolumeSeekBarRefreshListener(VolumeDialog dialog, AudioVolumeHelper audioVolumeHelper) {
        this.dialog = dialog;
        this.volumeHelper = audioVolumeHelper;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        volumeHelper.setVolumePercent(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
