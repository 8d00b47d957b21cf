/*
 * Second upload trigger on the pick screen. It calls uploadPhotos and, unlike
 * PickActivitySaveClickListener, records no click.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

class PickActivitySubmitClickListener implements View.OnClickListener {
    final HomeworkImageAndAudioPickActivity activity;

    PickActivitySubmitClickListener(HomeworkImageAndAudioPickActivity homeworkImageAndAudioPickActivity) {
        this.activity = homeworkImageAndAudioPickActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.uploadPhotos();
    }
}
