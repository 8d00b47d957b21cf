/*
 * Handles the negative button of the go-to-plan dialog that PlanPromptAction builds. A click only
 * dismisses the dialog instance it was constructed with, and the owner reference is only stored.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class CloseDialogClickListener implements View.OnClickListener {
    final PlanPromptAction owner;
    final AlertConfirmDialog dialog;


    CloseDialogClickListener(PlanPromptAction owner, AlertConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
