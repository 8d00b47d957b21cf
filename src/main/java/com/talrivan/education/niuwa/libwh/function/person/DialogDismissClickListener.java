/*
 * Click listener that dismisses the PersonalInfoDialog it holds; the dialog sets it on its whole
 * content view.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final PersonalInfoDialog dialog;

    DialogDismissClickListener(PersonalInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
