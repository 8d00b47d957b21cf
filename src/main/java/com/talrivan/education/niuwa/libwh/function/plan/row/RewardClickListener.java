/*
 * Claims a finished mission's reward when the row's reward button is tapped. It records the bonus
 * in the user's mission bonus map keyed by the mission's unit key, then writes the map back
 * through the setter. It shows a progress dialog and issues the client request.
 * RewardResultCallback dismisses the dialog and reports the outcome.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.datamodel.bean.achievement.MissionBonusBean;
import com.talrivan.corefeature.education.handler.TrackManager;

class RewardClickListener implements View.OnClickListener {

	final PlanBeanItemRow owner;
	final Mission mission;
	final PlanBeanItemRow.ViewHolder holder;

	RewardClickListener(PlanBeanItemRow owner, Mission mission, PlanBeanItemRow.ViewHolder holder) {
		this.owner = owner;
		this.mission = mission;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		TrackManager.getInstance().trackClick("领取奖励: " + mission.getTaskName() + "  处于阶段: " + mission.getDisplayOrder());

		// Putting again under the same unitKey replaces the earlier entry, so one mission holds at
		// most one bonus record.
		UserDataManager.getInstance().getMissionBonuses().put(mission.unitKey(), new MissionBonusBean(mission.getAchievement().getFinishKey(), mission.getAchievement().getBonus()));
		// Passes the same map back to the setter so the change made by put is stored through the
		// manager rather than only in the returned map.
		UserDataManager.getInstance().setMissionBonuses(UserDataManager.getInstance().getMissionBonuses());

		//领取奖励处理
		ProgressDialogManager.show(owner.getContext());
		// The progress dialog shown just before must be dismissed by RewardResultCallback, which
		// does so on both success and failure.
		EducationClient.getInstance().fetchBookList(new RewardResultCallback(this));

	}
}
