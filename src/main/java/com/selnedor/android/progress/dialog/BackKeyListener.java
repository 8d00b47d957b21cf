/*
 * Handles the back key for non-cancelable progress dialogs. It runs the callback, or finishes the
 * host activity when there is none, unless that activity implements BackKeyExempt.
 */
package com.selnedor.android.progress.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lorvavik.util.ActionListener;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	final Boolean cancelable;
	final Context context;
	final ActionListener callback;
	BackKeyListener(Boolean cancelable, Context context,
			ActionListener callback) {
		this.cancelable = cancelable;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		// Acts on every back event, press and release alike, and returns false so the dialog still
		// sees the key. cancelable must not be null, because it is unboxed here.
		if (cancelable == false && keyCode == KeyEvent.KEYCODE_BACK) {
			if (context != null && context instanceof Activity) {
				if (context instanceof BackKeyExempt == false) {
					if (callback != null)
						callback.execute();
					else
						((Activity) context).finish();
				}
			}
		}
		return false;
	}
}
