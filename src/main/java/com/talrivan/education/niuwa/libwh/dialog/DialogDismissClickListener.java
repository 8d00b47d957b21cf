/*
 * Dismisses the BaseDialogFragment it was built with on any click, so one listener class can close
 * whichever dialog it is given.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.draralia.module.common.dialog.BaseDialogFragment;

class DialogDismissClickListener
        implements View.OnClickListener
{
    final BaseDialogFragment dialog;

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }

    DialogDismissClickListener(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }
}
