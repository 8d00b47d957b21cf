/*
 * A click asks for confirmation before the fill-in reading paper is submitted. It opens an
 * OK/Cancel dialog with its title hidden and both buttons relabelled, and the positive button gets
 * a ConfirmDismissClickListener that holds this listener and the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.selnedor.android.library.dialog.OkCancelAlertDialog;

class FillReadingSubmitClickListener implements View.OnClickListener {
    final EnglishFillReadingTrainActivity activity;

    FillReadingSubmitClickListener(EnglishFillReadingTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OkCancelAlertDialog dialog = new OkCancelAlertDialog(activity.asBaseActivity());
        dialog.setMessage("确定交卷吗？");
        dialog.show();
        dialog.hideTitle();
        dialog.getNegativeButton().setText("再检查一遍");
        dialog.getPositiveButton().setText("交卷");
        // Only the positive button gets a listener here; the negative button just has its text
        // changed.
        dialog.getPositiveButton().setOnClickListener(new ConfirmDismissClickListener(this, dialog));
    }
}
