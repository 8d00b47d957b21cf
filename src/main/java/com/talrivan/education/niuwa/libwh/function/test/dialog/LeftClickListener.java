/*
 * Handles the left icon: it dismisses the dialog first, then, when a left callback exists, passes
 * it the left caption's current text.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
    final DeleteAndExampleDialog dialog;

    LeftClickListener(DeleteAndExampleDialog deleteAndExampleDialog) {
        this.dialog = deleteAndExampleDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.leftCallback != null) {
            this.dialog.leftCallback.execute(this.dialog.leftView.getText().toString());
        }
    }
}
