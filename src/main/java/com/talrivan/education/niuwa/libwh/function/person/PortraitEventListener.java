/*
 * Reloads the portraits in ChoosePortraitActivity when the event module reports a successful
 * new-user-info or treasure-list response. A failed response is ignored, so the pages keep the
 * content they last loaded.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class PortraitEventListener extends ModuleEventBase
{
	final ChoosePortraitActivity activity;
	
	PortraitEventListener(ChoosePortraitActivity p_activity)
	{
		activity = p_activity;
	}
	
	@Override
	public void onNewUserInfo(EducationResponse.NewUserInfoResponseData data)
	{
		if(data.isOperationSuccessful())
		{
			activity.loadPortraits();
		}
	}
	
	@Override
	public void onTreasureList(EducationResponse.GetAllTreasureListResponseData data)
	{
		if(data.isOperationSuccessful())
		{
			activity.loadPortraits();
		}
	}
}
