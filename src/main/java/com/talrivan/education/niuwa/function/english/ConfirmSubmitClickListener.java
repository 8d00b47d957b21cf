/*
 * Positive-button handler of the submit confirmation dialog: it closes the dialog first, then
 * tells the reading activity, reached through the outer submit listener, to move on.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.selnedor.android.library.dialog.OkCancelAlertDialog;

class ConfirmSubmitClickListener implements View.OnClickListener {
    final ReadingSubmitClickListener parent;
    final OkCancelAlertDialog dialog;
    ConfirmSubmitClickListener(ReadingSubmitClickListener outer, OkCancelAlertDialog dialog) {
        this.parent = outer;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parent.activity.onNextPressed();
    }
}
