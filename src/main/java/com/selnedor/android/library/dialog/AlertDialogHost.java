/*
 * A Dialog with the given theme that shows an optional content view centered in its window.
 */
package com.selnedor.android.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorvavik.util.ActionListener;

public class AlertDialogHost extends Dialog {

	ActionListener callback;

	public AlertDialogHost(Context context, View contentView,int resId) {
		super(context, resId);
		if (contentView != null) {
			setContentView(contentView);
		}
		Window wd = getWindow();
		WindowManager.LayoutParams lp = wd.getAttributes();
		lp.gravity = Gravity.CENTER;
		
		wd.setAttributes(lp);

	}


	/**
	 * Dismisses, runs callback when one is set, then still lets the base class handle back.
	 */
	@Override
	public void onBackPressed() {
		this.dismiss();
		if (callback != null) {
			callback.execute();
		}
		super.onBackPressed();
	}

}
