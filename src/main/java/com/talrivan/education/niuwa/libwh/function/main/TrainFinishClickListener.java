/*
 * Asks the user to confirm finishing. Each click builds a new AlertConfirmDialog with a cancel
 * button and a fixed message, and only its positive button leads on to TrainFinishConfirmListener
 * and the upload.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class TrainFinishClickListener implements View.OnClickListener {

    final VoaReadyCallback outer;

    TrainFinishClickListener(VoaReadyCallback binder) {
        this.outer = binder;
    }

    @Override
    public void onClick(View view) {
        AlertConfirmDialog dialog = new AlertConfirmDialog(this.outer.activity.asBaseActivity());
        dialog.showCancelButton();
        dialog.setMessage("请确认已经完成？\n\n点击确定后，将保存并退出。");
        dialog.setPositiveListener(new TrainFinishConfirmListener(this));
        dialog.show();
    }
}
