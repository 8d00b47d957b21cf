/*
 * Dialog button handler that dismisses the dialog first and then forwards the click to an optional
 * delegate; with a null delegate it is a plain dismiss button.
 */
package com.selnedor.android.h.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
	final BaseActivity owner;
	final android.content.DialogInterface.OnClickListener delegate;

	DismissClickListener(BaseActivity owner, android.content.DialogInterface.OnClickListener delegate)
	{
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if(delegate!=null)
		{
			delegate.onClick(dialog, which);
		}
	}
}
