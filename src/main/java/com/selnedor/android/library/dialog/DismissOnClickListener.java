/*
 * A click listener that dismisses its dialog; init installs it on the negative button by default.
 */
package com.selnedor.android.library.dialog;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener
{
	final BaseAlertDialog dialog ;
	DismissOnClickListener(BaseAlertDialog dialog)
	{
		this.dialog= dialog ;
	}
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
