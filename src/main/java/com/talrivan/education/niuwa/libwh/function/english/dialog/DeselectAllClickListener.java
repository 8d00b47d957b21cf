/*
 * Clears every tick in the units dialog's checkbox row on tap; a tap before that row is built does
 * nothing.
 */
package com.talrivan.education.niuwa.libwh.function.english.dialog;

import android.view.View;

class DeselectAllClickListener implements View.OnClickListener {
    final SelectDictBookUnitsDialog dialog;

    DeselectAllClickListener(SelectDictBookUnitsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.unitRow != null) {
            dialog.unitRow.setSelectNone(true);
        }
    }
}
