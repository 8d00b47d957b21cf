/*
 * Click handler for the dialog's OK button: it closes the OK/Cancel dialog first, then tells the
 * fill-reading activity, reached through the submit listener, to move on to the next question.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.selnedor.android.library.dialog.OkCancelAlertDialog;

class ConfirmDismissClickListener implements View.OnClickListener {
    final FillReadingSubmitClickListener listener;
    final OkCancelAlertDialog dialog;

    ConfirmDismissClickListener(FillReadingSubmitClickListener listener, OkCancelAlertDialog okCancelAlertDialog) {
        this.listener = listener;
        this.dialog = okCancelAlertDialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        this.listener.activity.onNextPressed();
    }
}
