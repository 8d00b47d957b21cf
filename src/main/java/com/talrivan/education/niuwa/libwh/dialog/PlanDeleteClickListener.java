/*
 * Delete button handler for HomeworkPlanSettingDialog. It shows an AlertConfirmDialog whose
 * positive button, relabelled after show through getPositiveButton, runs
 * PlanDeleteConfirmListener. Nothing is removed unless the user confirms.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class PlanDeleteClickListener implements View.OnClickListener {
    final HomeworkPlanSettingDialog owner;

    PlanDeleteClickListener(HomeworkPlanSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AlertConfirmDialog alertDialog = new AlertConfirmDialog(owner.getHostActivity());
        alertDialog.setMessage("确定要删除吗？");
        alertDialog.setPositiveListener(new PlanDeleteConfirmListener(this));
        alertDialog.show();
        alertDialog.getPositiveButton().setText("删除");
    }
}
