package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class VolumeAdjustPauseClickListener implements View.OnClickListener {
    final VolumeAdjustActivity activity;

    VolumeAdjustPauseClickListener(VolumeAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Lowers the volume one step through the activity's volume controller.
        activity.volumeController.decreaseVolume();
    }
}
