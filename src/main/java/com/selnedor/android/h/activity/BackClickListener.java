/*
 * Click handler for the back button: it hides the soft keyboard of the activity's window, then
 * delegates to the activity's onBackPressed.
 */
package com.selnedor.android.h.activity;

import android.view.View;

import com.selnedor.android.util.ActivityUtils;

class BackClickListener implements View.OnClickListener
{
	final BackNavActivity activity;

	BackClickListener(BackNavActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ActivityUtils.KeyboardUtil.hide(activity.getWindow().getDecorView());
		activity.onBackPressed();
	}
}
