/*
 * Runs the friend search from the keyboard. Only the search action calls refreshIfStale and
 * returns true to mark the event consumed; any other action returns false, leaving it to default
 * handling.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{
	final FriendSearchAddActivity activity;
	
	SearchEditorActionListener(FriendSearchAddActivity p_activity)
	{
		activity = p_activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		boolean handled = false;
		if(actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			activity.refreshIfStale();
			handled = true;
		}
		return handled;
	}
}
