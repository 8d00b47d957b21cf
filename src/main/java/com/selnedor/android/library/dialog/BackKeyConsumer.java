/*
 * A key listener that swallows the back-key press, so the dialog it is bound to stays open.
 */
package com.selnedor.android.library.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyConsumer implements DialogInterface.OnKeyListener
{
	final BaseAlertDialog dialog ;
	BackKeyConsumer(BaseAlertDialog dialog )
	{
		this.dialog= dialog ;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			android.view.KeyEvent event) {
		// Only ACTION_DOWN is consumed; the release and every other key return false for normal
		// handling.
		if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_DOWN){
			//拦截back按键
			return true ;
		}
		return false;
	}
	
}
