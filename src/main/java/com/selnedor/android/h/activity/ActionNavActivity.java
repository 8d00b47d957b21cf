/*
 * Extends the back-navigation page with a text button on the right of the navigation bar. After
 * the parent onCreate has built the bar and back button, it adds this button and then notifies the
 * lifecycle listener, if the base class obtained one.
 */
package com.selnedor.android.h.activity;

import android.graphics.Color;
import android.os.Bundle;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;

public class ActionNavActivity extends BackNavActivity
{
	private NavButton actionButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must run first, because getNavigationBar() returns null until BaseNavActivity.onCreate
		// has inflated the shell layout.
		super.onCreate(savedInstanceState);
		setupActionButton();
		if (lifecycleListener != null)
			lifecycleListener.onActionNavCreated(this);
	}

	private void setupActionButton()
	{
		// 16dp of horizontal padding on each side, converted to pixels for the current screen
		// density.
		int padding = DensityUtils.dpToPx(16);
		actionButton = new NavButton(this);
		actionButton.setPadding(padding, 0, padding, 0);
		actionButton.getTextView().setTextSize(16);
		actionButton.getTextView().setTextColor(Color.parseColor("#fcfcfc"));
		getNavigationBar().addRightView(actionButton);
	}

	public NavButton getActionButton()
	{
		return actionButton;
	}
}
