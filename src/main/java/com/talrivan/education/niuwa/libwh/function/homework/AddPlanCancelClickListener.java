/*
 * Cancel handler for the dialog opened by AddPlanClickListener. A click opens the homework editor
 * through the owning listener's HomeworkActivity.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

class AddPlanCancelClickListener implements View.OnClickListener {
    final AddPlanClickListener owner;

    AddPlanCancelClickListener(AddPlanClickListener addPlanClickListener) {
        this.owner = addPlanClickListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.owner.activity.openEditHomework();
    }
}
