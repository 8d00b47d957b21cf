/*
 * Listens to the audio dialog's seek bar. It raises the dialog's dragging flag while the user
 * holds the thumb and passes start and stop touches on to the dialog's seekBarListener when one is
 * set.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.widget.SeekBar;

class DialogSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    final PlayAudioDialog dialog;

    DialogSeekBarListener(PlayAudioDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before forwarding, so playback updates in AudioPlayerCallback stop moving the bar at
        // once.
        dialog.dragging=true;
        if(dialog.seekBarListener!=null){
            dialog.seekBarListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dialog.dragging=false;
        if(dialog.seekBarListener!=null){
            dialog.seekBarListener.onStopTrackingTouch(seekBar);
        }
    }
}
