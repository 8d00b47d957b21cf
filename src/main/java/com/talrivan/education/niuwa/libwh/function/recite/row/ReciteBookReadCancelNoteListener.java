/*
 * Cancel handler for the note dialog that acts only on the dialog itself. Nothing is read from the
 * input or written to storage.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.draralia.module.common.dialog.InputAlertDialog;

/**
 * Closes the note input without saving. Focus is cleared and the keyboard hidden first so it does
 * not stay on screen after the dialog is gone.
 */
class ReciteBookReadCancelNoteListener implements View.OnClickListener {
    final ReciteBookReadEditNoteCallback parent;
    final InputAlertDialog inputNoteDialog;

    ReciteBookReadCancelNoteListener(ReciteBookReadEditNoteCallback parent, InputAlertDialog inputNoteDialog) {
        this.parent = parent;
        this.inputNoteDialog = inputNoteDialog;
    }

    @Override
    public void onClick(View v) {
        inputNoteDialog.getInputView().clearFocus();
        KeyboardUtil.hideKeyboard(inputNoteDialog.getInputView());
        // Dismiss comes last, after the keyboard has been hidden from the input view while it is
        // still attached.
        inputNoteDialog.dismiss();
    }
}
