/*
 * A click handler for a confirm dialog that closes the dialog and then opens HomeworkActivity,
 * using the activity reached through the host chain as context.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;

class HomeworkDismissClickListener implements View.OnClickListener {
    final PlanPromptDialogAction host;
    final AlertConfirmDialog dialog;

    HomeworkDismissClickListener(PlanPromptDialogAction host, AlertConfirmDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the new screen starts, so it does not stay over the
        // returning activity.
        dialog.dismiss();
        HomeworkActivity.start(host.parent.listener.activity.asBaseActivity());
    }
}
