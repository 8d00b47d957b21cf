/*
 * Handles taps on the row's action button in its default role. For a type-4 mission it logs the
 * mission and opens SimpleAddPlanDialog for the row's plan. Otherwise it logs the button's current
 * text and opens question bank selection through QuestionBankSelectActivity.checkAndOpen. Reward
 * rows replace this listener, so it never runs for a claimable reward.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.dialog.SimpleAddPlanDialog;
import com.talrivan.education.niuwa.libwh.function.plan.QuestionBankSelectActivity;

class TrainClickListener implements View.OnClickListener {

	final PlanBeanItemRow owner;
	final Mission mission;

	TrainClickListener(PlanBeanItemRow owner, Mission mission) {
		this.owner = owner;
		this.mission = mission;
	}

	@Override
	public void onClick(View v) {

		// A null mission, from a plan with no current mission, falls through to the question bank
		// branch.
		if(mission != null && mission.getAchievement().getType() == 4) {
			TrackManager.getInstance().trackClick("前往训练: " + mission.getTaskName() + "  处于阶段: " + mission.getDisplayOrder());
			SimpleAddPlanDialog.newInstance(owner.getData()).show(owner.getFragmentManagerOrDefault(), null);
		} else {
			// Reads the label from owner.holder, the most recently bound view, so the logged text
			// can belong to a different row than the one tapped.
			TrackManager.getInstance().trackClick(String.valueOf(owner.holder.tvToDo.getText()));

			QuestionBankSelectActivity.checkAndOpen(owner.getContext(), owner.getData(), 152);
		}
	}
}
