/*
 * Handles the confirm button of the mastered-words dialog. It closes the dialog first and then
 * runs the optional callback, so the dialog is dismissed even when the callback is null.
 */
package com.draralia.module.common.handler;

import android.view.View;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class ReciteDialogClickListener implements View.OnClickListener {
	
	final ReciteResultHandler owner;
	final AlertConfirmDialog dialog;
	final ActionListener callback;
	
	ReciteDialogClickListener(ReciteResultHandler owner, AlertConfirmDialog dialog, ActionListener callback) {
		this.owner = owner;
		this.dialog = dialog;
		this.callback = callback;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		
		if (callback != null) {
			callback.execute();
		}
	}

	
}
