/*
 * Event listener bound to a treasure list activity. When new user info arrives and the operation
 * succeeded, it rewrites the gold and gem texts from the user data manager.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

/**
 * Keeps the gold and gem counts in the treasure list's title bar in step with the user info that
 * comes back after using, equipping or composing a treasure.
 */
class TreasureSackListener extends ModuleEventBase
{
	final TreasureListActivity owner;

	TreasureSackListener(TreasureListActivity p_owner)
	{
		owner = p_owner;
	}

	@Override
	public void onNewUserInfo(EducationResponse.NewUserInfoResponseData data)
	{
		// Before onCreate has looked the views up there is nothing to update.
		if(data.isOperationSuccessful() && owner.goldNumberText != null)
		{
			// The counts come from the user data manager, not from the event data, so the text
			// shows whatever the manager holds when the event is handled.
			owner.goldNumberText.setText(""+UserDataManager.getInstance().getUserInfo().getMoney());
			owner.gemNumberText.setText(""+UserDataManager.getInstance().getUserInfo().getItemcount());
		}
	}
}
