/*
 * Handles taps on the mission-not-begun card and its cover image. It logs a click event built from
 * the tracked mission's task name and display order. It then shows an AbilityAssessDialog titled
 * and described from nextMission, and MissionBeginCallback receives this listener to act on the
 * user's choice.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AbilityAssessDialog;

/**
 * Opens the assessment dialog for the next mission; accepting it begins the mission
 * (MissionBeginCallback).
 */
class QuestionBankClickListener implements View.OnClickListener {

	final PlanBeanItemRow owner;
	final Mission mission;
	final Mission nextMission;

	QuestionBankClickListener(PlanBeanItemRow owner, Mission mission, Mission nextMission) {
		this.owner = owner;
		this.mission = mission;
		this.nextMission = nextMission;
	}

	@Override
	public void onClick(View v) {

		// Tracking uses mission, which is the row's currentMission, while the dialog text below
		// comes from nextMission.
		TrackManager.getInstance().trackClick("选择题库: " + mission.getTaskName() + "  处于阶段: " + mission.getDisplayOrder());

		AbilityAssessDialog dialog = AbilityAssessDialog.newInstance(nextMission.getTaskName(), nextMission.missionIntro(), new MissionBeginCallback(this));

		dialog.show(owner.getFragmentManagerOrDefault(), null);
	}
}
