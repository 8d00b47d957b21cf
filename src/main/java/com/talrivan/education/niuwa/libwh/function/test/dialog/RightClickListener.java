/*
 * Handles the right icon: it dismisses the dialog first, then, when a right callback exists,
 * passes it the right caption's current text.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class RightClickListener implements View.OnClickListener {
    final DeleteAndExampleDialog dialog;

    RightClickListener(DeleteAndExampleDialog deleteAndExampleDialog) {
        this.dialog = deleteAndExampleDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.rightCallback != null) {
            this.dialog.rightCallback.execute(this.dialog.rightView.getText().toString());
        }
    }
}
