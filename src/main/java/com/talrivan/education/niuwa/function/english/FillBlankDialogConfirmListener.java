/*
 * Confirm button handler for the dialog that FillBlankDialogOpenListener opens: it dismisses that
 * dialog, then calls onNextPressed on the activity reached through the owning listener.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.selnedor.android.library.dialog.OkCancelAlertDialog;

class FillBlankDialogConfirmListener implements View.OnClickListener {
    final FillBlankDialogOpenListener owner;
    final OkCancelAlertDialog dialog;


    FillBlankDialogConfirmListener(FillBlankDialogOpenListener owner, OkCancelAlertDialog dialog) {
        this.owner = owner;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        this.owner.activity.onNextPressed();
    }
}
