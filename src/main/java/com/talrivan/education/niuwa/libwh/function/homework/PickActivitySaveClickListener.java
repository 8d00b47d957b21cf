/*
 * Save button of the image and audio pick screen. It records a tracked click, then starts
 * uploadPhotos on the activity.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class PickActivitySaveClickListener implements View.OnClickListener {
    final HomeworkImageAndAudioPickActivity activity;

    PickActivitySaveClickListener(HomeworkImageAndAudioPickActivity homeworkImageAndAudioPickActivity) {
        this.activity = homeworkImageAndAudioPickActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // This uses the same tracking label as the homework editor's save button.
        TrackManager.getInstance().trackClick("保存编辑");
        this.activity.uploadPhotos();
    }
}
