/*
 * Seek bar listener installed by VolumeDialog.onInitView. Every progress change, whether from a
 * drag or from setProgress, is written to the helper as the new volume percent; touch start and
 * stop are ignored.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.widget.SeekBar;

import com.talrivan.education.niuwa.libwh.utils.AudioVolumeHelper;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VolumeDialog dialog;
    final AudioVolumeHelper volumeHelper;

    VolumeSeekBarListener(VolumeDialog dialog, AudioVolumeHelper audioVolumeHelper) {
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
