/*
 * Runs once the record dialog is ready. It installs RecordingFinishedCallback on the dialog's
 * record view, then requests record permission through the listener's activity.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.test.dialog.RecordDialog;
import com.draralia.module.common.dialog.BaseDialogFragment;

class RecordDialogReadyCallback implements Callback<BaseDialogFragment> {
    final RecordAudioClickListener recordAudioClickListener;
    final RecordDialog recordDialog;

    RecordDialogReadyCallback(RecordAudioClickListener recordAudioClickListener, RecordDialog recordDialog) {
        this.recordAudioClickListener = recordAudioClickListener;
        this.recordDialog = recordDialog;
    }

    @Override
    public void execute(BaseDialogFragment o) {
        // The finish callback is set before the permission request. The fragment passed in is not
        // used; the stored recordDialog is used instead.
        recordDialog.getRecordView().setCallback(new RecordingFinishedCallback(this));
        recordDialog.getRecordView().requestRecordPermission(recordAudioClickListener.activity);
    }
}
