/*
 * Handles the confirm button for PlanSelectionDialog: it dismisses the dialog, then, if a callback
 * was given, hands it the selectedMap as last rebuilt by populateChapters or a row click.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PlanSelectionDialog dialog;

    ConfirmClickListener(PlanSelectionDialog planSelectionDialog) {
        this.dialog = planSelectionDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.callback != null) {
            this.dialog.callback.execute(this.dialog.selectedMap);
        }
    }
}
