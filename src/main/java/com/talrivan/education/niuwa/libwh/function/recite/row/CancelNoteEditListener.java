/*
 * Cancels a note edit by clearing the input's focus, hiding the keyboard and dismissing the
 * dialog, so the typed text is dropped without being saved.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.selnedor.android.util.ActivityUtils;
import com.draralia.module.common.dialog.InputAlertDialog;

class CancelNoteEditListener implements View.OnClickListener {
    final EditNoteCallback parent;
    final InputAlertDialog dialog;

    CancelNoteEditListener(EditNoteCallback parent, InputAlertDialog inputAlertDialog) {
        this.parent = parent;
        dialog = inputAlertDialog;
    }
    @Override
    public void onClick(View view) {
        // Focus is cleared before the keyboard is hidden, the same order SaveNoteClickListener
        // uses.
        dialog.getInputView().clearFocus();
        ActivityUtils.KeyboardUtil.hideKeyboard(dialog.getInputView());
        dialog.dismiss();
    }
}
