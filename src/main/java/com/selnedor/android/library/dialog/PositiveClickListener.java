/*
 * Forwards the click first and dismisses after, so the listener still has the dialog's views and
 * context.
 */
package com.selnedor.android.library.dialog;

import android.view.View;

class PositiveClickListener implements View.OnClickListener
{
	final BaseAlertDialog dialog ;
	final View.OnClickListener listener ;
	PositiveClickListener(BaseAlertDialog dialog,View.OnClickListener listener)
	{
		this.dialog= dialog ;
		this.listener  =listener ;
	}
	@Override
	public void onClick(View v)
	{
		listener.onClick(v);
		dialog.dismiss();
	}
}
