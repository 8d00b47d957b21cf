/*
 * Closes the credit-success dialog when its confirm button is clicked by calling dismiss on the
 * dialog it was built with.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class CreditSuccessCloseListener implements View.OnClickListener {
    final CreditSuccessDialog outerDialog;

    CreditSuccessCloseListener(CreditSuccessDialog outerDialog) {
        this.outerDialog = outerDialog;
    }

    @Override
    public void onClick(View v) {
        outerDialog.dismiss();
    }
}
