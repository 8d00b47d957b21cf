/*
 * Shows a fixed alert prompt in the owning row's context; ReadHistoryRow attaches it to the time
 * label of a recording that still needs its upload.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class UploadHintClickListener implements View.OnClickListener {
    final ReadHistoryRow owner;

     UploadHintClickListener(ReadHistoryRow readHistoryRow) {
        owner = readHistoryRow;
    }

    @Override
    public void onClick(View view) {
        AlertConfirmDialog.createWithText(owner.getContext(),"请先上传录音!");
    }
}
