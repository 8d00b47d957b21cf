/*
 * Completes a reward claim from RewardClickListener. It dismisses the progress dialog and, on
 * success, passes the row's action button to selectCallback if one was given. It then signals
 * onResume2 on the system event bus and shows a credit dialog with the mission's bonus. On failure
 * it only shows the error.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.education.niuwa.libwh.function.test.dialog.CreditSuccessDialog;
import com.draralia.module.common.system_event_module.SystemEventBus;

class RewardResultCallback implements ResponseListener {

	final RewardClickListener rewardRow;

	RewardResultCallback(RewardClickListener rewardRow) {
		this.rewardRow = rewardRow;
	}

	@Override
	public void handleResponse(ResponseData response) {

		ProgressDialogManager.dismiss(rewardRow.owner.getContext());

		if (response.isOperationSuccessful()) {

			// The holder comes from the click listener, so the callback gets the button of the
			// view that was bound when the reward state was shown.
			if(rewardRow.owner.selectCallback != null) rewardRow.owner.selectCallback.execute(rewardRow.holder.tvToDo);

			SystemEventBus.getInstance().onResume2();

			// The message embeds the bonus amount read from the mission at claim time.
			CreditSuccessDialog.newInstance("恭喜您，获得了" + rewardRow.mission.getAchievement().getBonus() + "学分").show(rewardRow.owner.getFragmentManagerOrDefault(), null);

		} else {
			ErrorDisplayUtils.showError(response);
		}
	}
}
