/*
 * Closes the home activity's privacy dialog and then clears activity.privacyDialog, so the field
 * no longer points at the dismissed dialog.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class CloseOverlayClickListener implements View.OnClickListener {

    final NewBaseHomeActivity activity;

    CloseOverlayClickListener(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void onClick(View view) {
        activity.privacyDialog.dismiss();
        activity.privacyDialog = null;
    }
}
