/*
 * Handles taps on a row's add-to-plan button, using the same module check that getView uses to
 * pick the button's label. If the row's plan is already in the module it opens HomeworkActivity.
 * Otherwise it adds the default plan, and HomeworkLoginCallback shows the success dialog when that
 * finishes.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.function.homework.HomeworkActivity;

class AddPlanClickListener implements View.OnClickListener {

	final PlanBeanItemRow owner;

	AddPlanClickListener(PlanBeanItemRow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// Checked at tap time, not bind time, so a plan added since the row was last bound goes
		// straight to HomeworkActivity.
		if (HomeworkPlanManager.getInstance().hasPlanInModule(owner.getData())) {
			HomeworkActivity.start(owner.getContext());
		} else {

			HomeworkPlanManager.getInstance().addDefaultPlanToModule(owner.getContext(),
					owner.getData(), null, new HomeworkLoginCallback(this));
		}
	}
}
