/*
 * A hook a client implements to supply its own progress dialog; a null from createDialog makes the
 * manager use the default.
 */
package com.selnedor.android.progress.factory;

import android.content.Context;

import com.selnedor.android.h.activity.PageLifecycleListener;
import com.selnedor.android.progress.dialog.ProgressDialog;

public interface ProgressProvider {

	public ProgressDialog createDialog(Context context,boolean cancelable);
	
	public PageLifecycleListener getConfig();
	
}
