/*
 * Dismisses the AbilityAssessDialog it holds on any click; it runs no callback.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AbilityAssessDialog dialog;

    DismissClickListener(AbilityAssessDialog abilityAssessDialog) {
        this.dialog = abilityAssessDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
