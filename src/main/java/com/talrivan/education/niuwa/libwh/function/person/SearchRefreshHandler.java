/*
 * Turns off pull-to-refresh for the friend search list: checkCanDoRefresh always returns false,
 * which keeps a pull from starting a refresh, and onRefreshBegin does nothing.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;

class SearchRefreshHandler extends PtrDefaultHandler
{
	final FriendSearchAddActivity activity;
	
	SearchRefreshHandler(FriendSearchAddActivity p_activity)
	{
		activity = p_activity;
	}
	
	@Override
	public void onRefreshBegin(PtrFrameLayout arg0)
	{
	
	}
	
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout arg0, View arg1, View arg2)
	{
		return false;
	}
}
