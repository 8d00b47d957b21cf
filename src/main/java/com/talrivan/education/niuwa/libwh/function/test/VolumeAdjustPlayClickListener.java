package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

class VolumeAdjustPlayClickListener implements View.OnClickListener {
    final VolumeAdjustActivity activity;

    VolumeAdjustPlayClickListener(VolumeAdjustActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Raises the volume one step through the activity's volume controller.
        activity.volumeController.increaseVolume();
    }
}
