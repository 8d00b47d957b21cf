/*
 * Confirms the count choice by dismissing the dialog and then passing the selected item string,
 * not its index, to the dialog's callback when one is set.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class SelectConfirmClickListener implements View.OnClickListener {
    final SelectCountDialog outerDialog;

    SelectConfirmClickListener(SelectCountDialog outerDialog) {
        this.outerDialog = outerDialog;
    }

    @Override
    public void onClick(View v) {
        outerDialog.dismiss();
        if (outerDialog.callback != null) {
            outerDialog.callback.execute(outerDialog.selectedItem);
        }
    }
}
