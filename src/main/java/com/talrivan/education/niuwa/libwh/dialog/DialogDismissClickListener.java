package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

/**
 * Click handler that closes the given dialog.
 */
class DialogDismissClickListener
        implements View.OnClickListener
{
    final CloseableDialog dialog;

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }

    DialogDismissClickListener(CloseableDialog dialog) {
        this.dialog = dialog;
    }
}
