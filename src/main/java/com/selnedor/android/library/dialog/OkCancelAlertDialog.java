/*
 * A two-button confirmation dialog on the OK/cancel layout. It caches button references after
 * construction and can hide its title.
 */
package com.selnedor.android.library.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnedor.android.ResourceIds;

public class OkCancelAlertDialog extends BaseAlertDialog {
	Button positiveButton, negativeButton;

	public OkCancelAlertDialog(Context context) {
		super(context);
		positiveButton = (Button) contentView.findViewById(ResourceIds.IdRes.btnPositive);
		negativeButton = (Button) contentView.findViewById(ResourceIds.IdRes.btnNegative);
	}
	public void hideTitle()
	{
		// The layout must contain both the title and its divider, or setVisibility throws on a
		// null view.
		contentView.findViewById(ResourceIds.IdRes.tvTitle).setVisibility(View.GONE);
		contentView.findViewById(ResourceIds.IdRes.vTitleDivider).setVisibility(View.GONE);
	}
	public Button getPositiveButton() {
		return positiveButton;
	}
	
	public Button getNegativeButton() {
		return negativeButton;
	}

	public TextView getMessageView(){
		return (TextView) contentView.findViewById(ResourceIds.IdRes.tvMessage);
	}
	@Override
	protected int getLayoutId() {
		return ResourceIds.LayoutRes.devices_alertdialog_okcancel ; 
	}
	
	/**
	 * Replaces the dismiss-only listener from init. The dialog is dismissed before the given
	 * listener runs, and that listener must be non-null.
	 */
	public void setNegativeListener(View.OnClickListener listener) {
		View negativeButton = contentView
				.findViewById(ResourceIds.IdRes.btnNegative);
		if (negativeButton != null) {
			negativeButton
					.setOnClickListener(new OkCancelNegativeListener(this, listener));
		}
	}
	

}
