/*
 * Click handler for the success dialog's close icon: it dismisses the dialog without running the
 * dialog's callback.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class AddPlanCloseListener implements View.OnClickListener {
    final AddPlanSuccessDialog dialog;

    AddPlanCloseListener(AddPlanSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
