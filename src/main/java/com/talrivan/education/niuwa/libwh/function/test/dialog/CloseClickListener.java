/*
 * Closes the DeleteAndExampleDialog it was built with, without calling either of its callbacks.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DeleteAndExampleDialog dialog;

    CloseClickListener(DeleteAndExampleDialog deleteAndExampleDialog) {
        this.dialog = deleteAndExampleDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
