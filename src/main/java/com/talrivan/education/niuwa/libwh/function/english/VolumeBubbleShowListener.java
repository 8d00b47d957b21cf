/*
 * Replaces the floating volume button with a VolumeDialog bubble placed at the button's adjusted
 * location on screen. It also arranges for the button to come back when the bubble is dismissed.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.test.dialog.StartExerciseDialog;
import com.talrivan.education.niuwa.libwh.function.test.dialog.VolumeDialog;

class VolumeBubbleShowListener implements View.OnClickListener {
    final EnglishReciteTrainActivity activity;
    VolumeBubbleShowListener(EnglishReciteTrainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.volumeRoot.setVisibility(View.GONE);
        int[] offset = StartExerciseDialog.getAdjustedLocation(activity.asBaseActivity(), activity.volumeRoot);
        activity.testDialog = VolumeDialog.newInstance(offset[0], offset[1]);
        // The dialog is stored in activity.testDialog, replacing any earlier reference. Its
        // dismiss listener makes volumeRoot visible again.
        activity.testDialog.setDismissListener(new BubbleDismissCallback(this));
        activity.testDialog.show(activity.getSupportFragmentManager(), null);
    }
}
