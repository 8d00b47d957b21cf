/*
 * Confirm handler for the dialog opened by AddPlanClickListener. A click opens plan editing
 * through the owning listener's HomeworkActivity.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

class AddPlanConfirmClickListener implements View.OnClickListener {
    final AddPlanClickListener owner;

    AddPlanConfirmClickListener(AddPlanClickListener addPlanClickListener) {
        this.owner = addPlanClickListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.activity.openPlanEdit();
    }
}
