/*
 * Click listener that holds one dialog fragment and dismisses it on every click, wherever it is
 * attached.
 */
package com.draralia.module.common.dialog;

import android.view.View;

/**
 * Closes the given dialog on any click.
 */
class BackgroundDismissClickListener implements View.OnClickListener {
    final BaseDialogFragment dialog;

    BackgroundDismissClickListener(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
