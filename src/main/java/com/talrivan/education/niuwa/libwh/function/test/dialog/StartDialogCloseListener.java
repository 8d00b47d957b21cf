/*
 * Dismisses the StartExerciseDialog without calling the confirm or exchange callbacks.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class StartDialogCloseListener implements View.OnClickListener {
    final StartExerciseDialog dialog;

    StartDialogCloseListener(StartExerciseDialog startExerciseDialog) {
        this.dialog = startExerciseDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
