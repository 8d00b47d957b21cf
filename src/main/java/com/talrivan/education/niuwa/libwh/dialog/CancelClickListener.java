/*
 * Closes the grade-book chooser when its cancel button is tapped, with no tracking or other
 * effect.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final GradeBookChooseDialog dialog;

    CancelClickListener(GradeBookChooseDialog gradebookchoosedialog) {
        dialog = gradebookchoosedialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
