/*
 * Runs the friend search activity's refreshIfStale on each tap of the view it is attached to.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

class SearchClickListener implements View.OnClickListener
{
	final FriendSearchAddActivity activity;
	
	SearchClickListener(FriendSearchAddActivity p_activity)
	{
		activity = p_activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.refreshIfStale();
	}
}
