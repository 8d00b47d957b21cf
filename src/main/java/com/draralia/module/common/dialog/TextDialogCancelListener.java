/*
 * Closes a TextDialogFragment with dismissAllowingStateLoss, so a tap after the activity has saved
 * its state does not throw.
 */
package com.draralia.module.common.dialog;

import android.view.View;

class TextDialogCancelListener implements View.OnClickListener {

    final TextDialogFragment dialog;

    TextDialogCancelListener(TextDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
