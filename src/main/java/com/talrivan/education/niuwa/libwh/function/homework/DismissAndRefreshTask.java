/*
 * Completion step for an upload. When run, it closes the DownloadProgressDialog and asks the pick
 * activity to save and finish, passing true.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.util.CompletionListener;
import com.draralia.module.common.dialog.DownloadProgressDialog;

class DismissAndRefreshTask implements CompletionListener {
    final HomeworkImageAndAudioPickActivity activity;
    final DownloadProgressDialog dialog;

    DismissAndRefreshTask(HomeworkImageAndAudioPickActivity homeworkImageAndAudioPickActivity, DownloadProgressDialog downloadProgressDialog) {
        this.activity = homeworkImageAndAudioPickActivity;
        this.dialog = downloadProgressDialog;
    }

    @Override // com.lorvavik.util.CompletionListener
    public void execute() {
        this.dialog.dismiss();
        // The dialog is closed first so that it is not left on screen while the activity finishes.
        this.activity.saveAndFinish(true);
    }
}
