/*
 * Dialog button handler that dismisses the dialog and starts the system application-details
 * settings screen for the package of the stored context.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "去设置" on the missing-permission dialog: closes it and opens this app's system settings page,
 * where the permission can be granted.
 */
class GoToSettingsClickListener implements DialogInterface.OnClickListener {
    final BaseCocosActivity activity;
    final Context context;

    GoToSettingsClickListener(BaseCocosActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI built from the context's package name selects which app's details page
        // opens.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
