/*
 * A Runnable that resumes BaseAlertDialog.waitUntilReady with the original start time, so the
 * 5-second limit counts from the first whenReady call.
 */
package com.selnedor.android.library.dialog;

import com.lorvavik.util.Callback;

class ShowWhenReadyTask implements Runnable
{
	final BaseAlertDialog dialog ;
	final Callback<BaseAlertDialog> callback ;
	final long startTime ;
	ShowWhenReadyTask(BaseAlertDialog dialog,Callback<BaseAlertDialog> callback,long startTime)
	{
		this.dialog = dialog ;
		this.callback = callback ;
		this.startTime  =startTime ;
	}
	@Override
	public void run() {
		dialog.waitUntilReady(callback, startTime); }
	
}
