/*
 * Ticks every unit in the units dialog's checkbox row on tap; a tap before that row is built does
 * nothing.
 */
package com.talrivan.education.niuwa.libwh.function.english.dialog;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final SelectDictBookUnitsDialog dialog;

    SelectAllClickListener(SelectDictBookUnitsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.unitRow != null) {
            dialog.unitRow.setSelectAll(true);
        }
    }
}
