/*
 * Click handler for the no button: it dismisses the confirmation dialog and never runs its
 * callback.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class DeleteNoListener implements View.OnClickListener {
    final DeleteConfirmDialog dialog;

    DeleteNoListener(DeleteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
