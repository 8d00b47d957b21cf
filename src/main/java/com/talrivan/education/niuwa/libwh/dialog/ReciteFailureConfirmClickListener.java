/*
 * Closes the ReciteFailureDialog it was built with when that dialog's confirm view is tapped.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

class ReciteFailureConfirmClickListener
        implements View.OnClickListener
{
    final ReciteFailureDialog dialog;

    ReciteFailureConfirmClickListener(ReciteFailureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
