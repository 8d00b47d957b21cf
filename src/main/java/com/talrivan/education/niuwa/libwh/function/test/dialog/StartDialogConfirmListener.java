/*
 * Handles the input button: it dismisses the dialog, then, if set, calls the confirm callback with
 * the dialog so it can read state such as the exchange count.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class StartDialogConfirmListener implements View.OnClickListener {
    final StartExerciseDialog dialog;

    StartDialogConfirmListener(StartExerciseDialog startExerciseDialog) {
        this.dialog = startExerciseDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.confirmCallback != null) {
            this.dialog.confirmCallback.execute(this.dialog);
        }
    }
}
