/*
 * Click handler for the go-to-plan button: it runs the dialog's callback with a null result when
 * one is set, then dismisses the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class AddPlanGotoPlanListener implements View.OnClickListener {
    final AddPlanSuccessDialog dialog;

    AddPlanGotoPlanListener(AddPlanSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null) {
            dialog.callback.execute(null);
        }
        dialog.dismiss();
    }
}
