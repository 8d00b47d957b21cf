/*
 * Dismisses the progress dialog, then forwards the click, so the context is already cleared when
 * the non-null listener runs.
 */
package com.selnedor.android.library.dialog;

import android.view.View;

class ProgressNegativeListener implements View.OnClickListener
{
	final ProgressAlertDialog dialog ;
	final View.OnClickListener listener ;
	ProgressNegativeListener(ProgressAlertDialog dialog,View.OnClickListener listener)
	{
		this.dialog= dialog ;
		this.listener  =listener ;
	}
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		listener.onClick(v);
		
	}
}
