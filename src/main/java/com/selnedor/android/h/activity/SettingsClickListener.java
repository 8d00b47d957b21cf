/*
 * Dialog button handler that dismisses the dialog and then opens the system app-details screen for
 * the context's package.
 */
package com.selnedor.android.h.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app, where the user can grant the refused permission.
 */
class SettingsClickListener implements DialogInterface.OnClickListener
{
	final BaseActivity owner;
	final Context context;

	SettingsClickListener(BaseActivity owner, Context context)
	{
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The details screen needs a package URI that names the app to show; this one names the
		// context's own package.
		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		context.startActivity(intent);
	}
}
