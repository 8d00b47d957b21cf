package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

/**
 * Dismisses, then runs the callback, which must not be null.
 */
class DeleteYesListener implements View.OnClickListener {
    final DeleteConfirmDialog dialog;

    DeleteYesListener(DeleteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.callback.execute(null);
    }
}
