/*
 * Opens a RecordDialog and, once it is ready, hands control to RecordDialogReadyCallback.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.test.dialog.RecordDialog;

class RecordAudioClickListener implements View.OnClickListener {
    final HomeworkImageAndAudioPickActivity activity;

    RecordAudioClickListener(HomeworkImageAndAudioPickActivity homeworkImageAndAudioPickActivity) {
        this.activity = homeworkImageAndAudioPickActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        RecordDialog dialog = RecordDialog.newInstance();
        dialog.show(this.activity.getDialogFragmentManager(), null);
        // The ready callback is registered after show and holds both this listener and the dialog,
        // so later steps can reach the activity and close the dialog.
        dialog.whenReady(new RecordDialogReadyCallback(this, dialog));
    }
}
