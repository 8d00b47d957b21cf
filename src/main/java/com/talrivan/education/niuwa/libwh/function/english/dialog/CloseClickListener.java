/*
 * Closes the dictionary-book units dialog when the close icon that dialog wires to this listener
 * is tapped.
 */
package com.talrivan.education.niuwa.libwh.function.english.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SelectDictBookUnitsDialog dialog;

    CloseClickListener(SelectDictBookUnitsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
