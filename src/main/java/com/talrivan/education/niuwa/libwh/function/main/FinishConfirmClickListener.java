/*
 * Asks for confirmation before submitting. The click opens an AlertConfirmDialog with no title,
 * and only its positive button runs SubmitClickListener, which starts the photo upload for the voa
 * text fragment.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class FinishConfirmClickListener implements View.OnClickListener {
    final VoaTextReadyCallback parent;

    FinishConfirmClickListener(VoaTextReadyCallback readyCallback) {
        this.parent = readyCallback;
    }

    public void onClick(View v) {
        AlertConfirmDialog alertConfirmDialog = new AlertConfirmDialog(this.parent.activity.asBaseActivity());
        alertConfirmDialog.hideTitle();
        alertConfirmDialog.setMessage("请确认已经完成？\n\n点击确定后，将保存并退出。");
        alertConfirmDialog.setPositiveListener(new SubmitClickListener(this));
        alertConfirmDialog.show();
    }
}
