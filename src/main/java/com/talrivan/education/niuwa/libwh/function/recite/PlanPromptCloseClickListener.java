/*
 * Handles the negative button of the dialog built by PlanPromptDialogAction. A click only
 * dismisses that dialog and never touches the owner action.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class PlanPromptCloseClickListener implements View.OnClickListener {
    final PlanPromptDialogAction owner;
    final AlertConfirmDialog dialog;


    PlanPromptCloseClickListener(PlanPromptDialogAction owner, AlertConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
