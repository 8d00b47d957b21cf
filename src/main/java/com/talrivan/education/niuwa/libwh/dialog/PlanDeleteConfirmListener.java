/*
 * Runs when deletion is confirmed. It removes the dialog's homework item from the module held by
 * UserDataManager, then calls refreshModule with null to submit and close.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;

class PlanDeleteConfirmListener implements View.OnClickListener {
    final PlanDeleteClickListener owner;

    PlanDeleteConfirmListener(PlanDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        UserDataManager.getInstance().getHomeworkModule().removeItem(owner.owner.homeworkItem);
        owner.owner.refreshModule(null);
    }
}
