/*
 * A long press on the recording asks for confirmation in a DeleteConfirmDialog.
 * DeleteAudioCallback is left to do the actual deletion.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.test.dialog.DeleteConfirmDialog;

class DeleteRecordingLongClickListener implements View.OnLongClickListener {
    final HomeworkImageAndAudioPickActivity activity;

    DeleteRecordingLongClickListener(HomeworkImageAndAudioPickActivity homeworkImageAndAudioPickActivity) {
        this.activity = homeworkImageAndAudioPickActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        DeleteConfirmDialog.newInstance("确定删除录音?", new DeleteAudioCallback(this))
                .show(this.activity.getDialogFragmentManager(), null);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
