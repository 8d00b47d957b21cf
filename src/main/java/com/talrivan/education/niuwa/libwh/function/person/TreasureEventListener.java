/*
 * Reloads the list in TreasureListFragment after module events. This happens after every
 * successful treasure-box opening, but after successful new user info only while the fragment is
 * visible, since onVisible reloads the list anyway when it next shows.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class TreasureEventListener extends ModuleEventBase
{
	final TreasureListFragment fragment;
	
	TreasureEventListener(TreasureListFragment p_fragment)
	{
		fragment = p_fragment;
	}
	
	@Override
	public void onTreasureBoxOpened(EducationResponse.OpenTreasureBoxResponseData data)
	{
		if(data.isOperationSuccessful())
		{
			fragment.refreshTreasures();
		}
	}
	
	@Override
	public void onNewUserInfo(EducationResponse.NewUserInfoResponseData data)
	{
		if(data.isOperationSuccessful() && fragment.isVisibleToUser())
		{
			fragment.refreshTreasures();
		}
	}
}
