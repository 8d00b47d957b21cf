/*
 * Handles a tap on the nickname row: records a click, then starts AccountSettingActivity for a
 * result from the owner's host activity with request code 151, the same code the
 * LanguageItemBinder row uses.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.activity.AccountSettingActivity;

class NicknameClickListener implements View.OnClickListener
{
	final NicknameItemBinder binder;

	NicknameClickListener(NicknameItemBinder p_binder)
	{
		binder = p_binder;
	}

	@Override
	public void onClick(View p_view)
	{
		TrackManager.getInstance().trackClick("设置昵称");
		AccountSettingActivity.startForResult(binder.owner.getHostActivity(), 151);
	}
}
