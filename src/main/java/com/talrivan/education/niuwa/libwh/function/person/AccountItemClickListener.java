/*
 * Handles a tap on the account row: records a click event, then asks the owning
 * PersonalInfoFragment, reached through the binder, to open EditDefautAccountActivity.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.activity.EditDefautAccountActivity;

class AccountItemClickListener implements View.OnClickListener
{
	final AccountItemBinder binder;

	AccountItemClickListener(AccountItemBinder p_binder)
	{
		binder = p_binder;
	}

	@Override
	public void onClick(View p_view)
	{
		TrackManager.getInstance().trackClick("设置默认帐号用户名");
		binder.owner.openActivity(EditDefautAccountActivity.class);
	}
}
