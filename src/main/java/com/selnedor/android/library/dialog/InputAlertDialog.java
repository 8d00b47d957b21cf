/*
 * An OK/cancel dialog with a text input, built on the input layout. Both buttons are looked up
 * once after the base constructor has inflated the layout, and the negative button already
 * dismisses because of init.
 */
package com.selnedor.android.library.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.selnedor.android.ResourceIds;

public class InputAlertDialog extends BaseAlertDialog {
	Button positiveButton, negativeButton;

	public InputAlertDialog(Context context) {
		super(context);
		positiveButton = (Button) contentView.findViewById(ResourceIds.IdRes.btnPositive);
		negativeButton = (Button) contentView.findViewById(ResourceIds.IdRes.btnNegative);
		
	}

	public Button getPositiveButton() {
		return positiveButton;
	}

	public Button getNegativeButton() {
		return negativeButton;
	}
	@Override
	protected int getLayoutId() {
		return ResourceIds.LayoutRes.devices_alertdialog_input_okcancel ; 
	}
	

	public EditText getInputView(){
		// Looked up on each call; null if the layout has no such id.
		return (EditText) contentView.findViewById(ResourceIds.IdRes.tvInput);
	}
}
