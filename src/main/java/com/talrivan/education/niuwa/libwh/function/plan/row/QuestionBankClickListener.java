package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.test.dialog.AbilityAssessDialog;

/**
 * Opens the assessment dialog for the next mission; confirming it refreshes the book list under a
 * progress dialog.
 */
class QuestionBankClickListener implements View.OnClickListener {

	final PlanBeanItemRow owner;
	final Mission mission;
	/**
	 * Comes from the plan's overall mission, while mission is the current one; both must be
	 * non-null when clicked.
	 */
	final Mission nextMission;

	QuestionBankClickListener(PlanBeanItemRow owner, Mission mission, Mission nextMission) {
		this.owner = owner;
		this.mission = mission;
		this.nextMission = nextMission;
	}

	@Override
	public void onClick(View v) {

		TrackManager.getInstance().trackClick("选择题库: " + mission.getTaskName() + "  处于阶段: " + mission.getDisplayOrder());

		AbilityAssessDialog dialog = AbilityAssessDialog.newInstance(nextMission.getTaskName(), nextMission.missionIntro(), new PlanBeanItemRow$8$1(this));

		dialog.show(owner.getFragmentManagerOrDefault(), null);
	}
}
