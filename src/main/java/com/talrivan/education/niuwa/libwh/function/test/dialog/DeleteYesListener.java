/*
 * Click handler for the delete confirmation's yes button. The callback gets a null result and runs
 * after dismiss is requested, not before.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

/**
 * Dismisses, then runs the callback if one is set.
 */
class DeleteYesListener implements View.OnClickListener {
    final DeleteConfirmDialog dialog;

    DeleteYesListener(DeleteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.execute(null);
        }
    }
}
