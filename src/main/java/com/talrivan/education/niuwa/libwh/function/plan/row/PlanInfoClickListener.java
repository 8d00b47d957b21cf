/*
 * Opens the plan detail dialog for the plan captured at bind time, shown on the owning row's
 * fragment manager. getView attaches it to the statistics area.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.education.niuwa.libwh.dialog.PlanDetailDialog;

class PlanInfoClickListener implements View.OnClickListener {

	final PlanBeanItemRow owner;
	final AbstractPlan plan;

	PlanInfoClickListener(PlanBeanItemRow owner, AbstractPlan plan) {
		this.owner = owner;
		this.plan = plan;
	}

	@Override
	public void onClick(View v) {
		// Passes 0L as the dialog's second argument and no fragment tag.
		PlanDetailDialog.newInstance(plan, 0L).show(owner.getFragmentManagerOrDefault(), null);
	}
}
