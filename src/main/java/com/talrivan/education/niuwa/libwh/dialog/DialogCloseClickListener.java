/*
 * Close handler for FileDownloadDialog that only calls dismissSafely, with no tracking or other
 * side effects.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final FileDownloadDialog dialog;

    DialogCloseClickListener(FileDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissSafely();
    }
}
