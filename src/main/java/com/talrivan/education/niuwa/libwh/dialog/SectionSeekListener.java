/*
 * Receives the seek bar events forwarded by DialogSeekBarListener and acts only when a drag ends.
 * It moves playback and the elapsed-time label to the released position, in milliseconds.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.widget.SeekBar;

class SectionSeekListener implements SeekBar.OnSeekBarChangeListener{

    final PlayAudioDialog dialog;

    SectionSeekListener(PlayAudioDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dialog.getAudioView().seekPlayer(seekBar.getProgress());
        dialog.updateTime(seekBar.getProgress());
    }
}
