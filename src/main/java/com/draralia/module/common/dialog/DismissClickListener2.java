package com.draralia.module.common.dialog;

import android.view.View;

/**
 * Closes the given dialog on any click.
 */
class DismissClickListener2 implements View.OnClickListener {
    final BaseDialogFragment dialog;

    DismissClickListener2(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
