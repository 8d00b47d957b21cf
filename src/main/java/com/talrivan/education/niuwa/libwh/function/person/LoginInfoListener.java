/*
 * Updates the coin and gem counts in TreasureListActivity when a login finishes. On success it
 * writes the user's money and item count into the two views as text. The null checks skip the
 * update while those views are not set.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class LoginInfoListener extends ModuleEventBase
{
	final TreasureListActivity activity;
	
	LoginInfoListener(TreasureListActivity p_activity)
	{
		activity = p_activity;
	}
	
	@Override
	public void onLoginFinished(EducationResponse.LoginResponseData data)
	{
		if(data.isOperationSuccessful() && activity.goldNumberText != null && activity.gemNumberText != null)
		{
			activity.goldNumberText.setText(UserDataManager.getInstance().getUserInfo().getMoney() + "");
			activity.gemNumberText.setText(UserDataManager.getInstance().getUserInfo().getItemcount() + "");
		}
	}
}
