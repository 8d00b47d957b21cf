/*
 * Dismisses the ShareLinkDialog when its close icon is tapped; nothing else runs.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class ShareDialogCloseListener implements View.OnClickListener {
    final ShareLinkDialog dialog;

    ShareDialogCloseListener(ShareLinkDialog shareLinkDialog) {
        this.dialog = shareLinkDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
