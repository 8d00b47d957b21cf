/*
 * A progress dialog with a cancel button and a progress bar. Both are looked up once after the
 * base constructor has inflated the layout.
 */
package com.selnedor.android.library.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.selnedor.android.ResourceIds;

public class ProgressAlertDialog extends BaseAlertDialog {
	Button negativeButton;
	ProgressBar progressBar;
	public ProgressAlertDialog(Context context) {
		super(context);
		negativeButton = (Button) contentView.findViewById(ResourceIds.IdRes.btnNegative);
		progressBar =  (ProgressBar)contentView.findViewById(ResourceIds.IdRes.progressBar);
	}
	
	
	public Button getNegativeButton() {
		return negativeButton;
	}
	@Override
	protected int getLayoutId() {
		return ResourceIds.LayoutRes.devices_alertdialog_progress ; 
	}
	
	/**
	 * Replaces the dismiss-only default from init with ProgressNegativeListener, which dismisses
	 * and then calls the listener, so the listener must be non-null.
	 */
	public void setNegativeListener(View.OnClickListener listener) {
		View negativeButton = contentView
				.findViewById(ResourceIds.IdRes.btnNegative);
		if (negativeButton != null) {
			negativeButton
					.setOnClickListener(new ProgressNegativeListener(this, listener));
		}
	}
	public ProgressBar getProgressBar()
	{
		return progressBar ;
	}

}
