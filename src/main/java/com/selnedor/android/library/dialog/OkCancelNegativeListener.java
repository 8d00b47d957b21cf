/*
 * Dismisses first, then forwards the click, so the listener runs after the dialog's context is
 * cleared. The listener must be non-null.
 */
package com.selnedor.android.library.dialog;

import android.view.View;

class OkCancelNegativeListener implements View.OnClickListener
{
	final OkCancelAlertDialog dialog ;
	final View.OnClickListener listener ;
	OkCancelNegativeListener(OkCancelAlertDialog dialog,View.OnClickListener listener)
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
