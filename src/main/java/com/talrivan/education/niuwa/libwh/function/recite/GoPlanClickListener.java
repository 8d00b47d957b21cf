/*
 * Handles the positive button of the go-to-plan dialog from PlanPromptAction. It dismisses the
 * dialog first, then starts HomeworkActivity from the reading pre-train activity held by that
 * action.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;

class GoPlanClickListener implements View.OnClickListener {
    final PlanPromptAction owner;
    final AlertConfirmDialog dialog;


    GoPlanClickListener(PlanPromptAction owner, AlertConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        HomeworkActivity.start(owner.parent.asBaseActivity());
    }
}
