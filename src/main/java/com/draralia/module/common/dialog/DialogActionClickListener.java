/*
 * Dismisses the owning BaseDialogFragment through dismissSafely when the view it is attached to is
 * clicked.
 */
package com.draralia.module.common.dialog;

import android.view.View;

class DialogActionClickListener implements View.OnClickListener {

    final BaseDialogFragment owner;

    DialogActionClickListener(BaseDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismissSafely();
    }
}
