/*
 * Builds the go-to-plan confirm dialog for the review-plan flow. It reaches the activity through
 * parent.listener.activity and wires both dialog buttons to this dialog instance.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class PlanPromptDialogAction implements ActionListener {
    final PlanCountSelectedCallback parent;

    PlanPromptDialogAction(PlanCountSelectedCallback parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(this.parent.listener.activity.asBaseActivity(), "是否前往'计划表'查看？");
        dialog.getMessageView().setTextSize(18);

        dialog.getNegativeButton().setText("关闭");
        dialog.getNegativeButton().setVisibility(View.VISIBLE);
        // The close button only dismisses the dialog. The positive button passes the same dialog
        // to HomeworkDismissClickListener.
        dialog.getNegativeButton().setOnClickListener(new PlanPromptCloseClickListener(this, dialog));

        dialog.getPositiveButton().setVisibility(View.VISIBLE);
        dialog.getPositiveButton().setText("立即前往");
        dialog.getPositiveButton().setOnClickListener(new HomeworkDismissClickListener(this, dialog));
    }
}
