/*
 * Click handler for a dialog button: it closes the dialog, then starts the system app-details
 * settings screen for this app's own package.
 */
package com.talrivan.education.niuwa.libwh;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒后的提示框：关闭提示并打开本应用的系统设置页，用户可在那里授权
 */
class DialogNegativeListener implements DialogInterface.OnClickListener {
    final NewBaseTabActivity activity;
    final Context context;

    DialogNegativeListener(NewBaseTabActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme URI carries this app's package name, so settings opens on this app
        // rather than on a general app list.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
