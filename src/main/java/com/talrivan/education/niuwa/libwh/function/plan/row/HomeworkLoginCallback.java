/*
 * Completion action for adding the default plan from AddPlanClickListener. It shows the add-plan
 * success dialog on the context and fragment manager of the row that started the add.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

class HomeworkLoginCallback implements ActionListener {

    final AddPlanClickListener clickListener;

	HomeworkLoginCallback(AddPlanClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void execute() {

        // Reaches the row through the click listener, so the dialog uses the row's fragment
        // manager or its default.
        H5RouteUtils.showAddPlanSuccessDialog(clickListener.owner.getContext(), clickListener.owner.getFragmentManagerOrDefault());
    }
}
