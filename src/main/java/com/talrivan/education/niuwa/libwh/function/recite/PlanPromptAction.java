/*
 * Builds the go-to-plan confirm dialog after ReciteReadPlanClickListener adds a plan item. The
 * negative button closes the dialog, and the positive button dismisses it and opens the plan
 * screen.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import android.view.View;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class PlanPromptAction implements ActionListener {
    final ReciteReadPreTrainActivity parent;


    PlanPromptAction(ReciteReadPreTrainActivity parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        // Both button listeners receive this same dialog instance, so each can dismiss it.
        final AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(parent.asBaseActivity(), "是否前往'计划表'查看？");
        dialog.getMessageView().setTextSize(18);
        dialog.getNegativeButton().setText("关闭");
        dialog.getNegativeButton().setVisibility(View.VISIBLE);
        dialog.getNegativeButton().setOnClickListener(new CloseDialogClickListener(this, dialog));

        dialog.getPositiveButton().setVisibility(View.VISIBLE);
        dialog.getPositiveButton().setText("立即前往");
        dialog.getPositiveButton().setOnClickListener(new GoPlanClickListener(this, dialog));


        // The item is now in the plan, so the button shows the label that setupToolbar would
        // choose on the next launch.
        parent.getActionButton().setText("前往计划");
    }
}
