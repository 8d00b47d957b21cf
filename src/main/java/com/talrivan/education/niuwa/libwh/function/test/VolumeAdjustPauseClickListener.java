package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class VolumeAdjustPauseClickListener implements View.OnClickListener {
    final VolumeAdjustActivity activity;

    VolumeAdjustPauseClickListener(VolumeAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pauses playback through the activity's volume controller.
        activity.volumeController.pause();
    }
}
