/*
 * Closes the note input dialog without saving, so the entry's explanation stays as it was.
 */
package com.draralia.module.common.row.english;

import android.view.View;

import com.selnedor.android.util.ActivityUtils;
import com.draralia.module.common.dialog.InputAlertDialog;

class NoteCancelClickListener implements View.OnClickListener {
    final AddNoteClickListener parent;
    final InputAlertDialog noteDialog;
    NoteCancelClickListener(AddNoteClickListener parent ,InputAlertDialog noteDialog){
        this.parent = parent;
        this.noteDialog = noteDialog;
    }

    @Override
    public void onClick(View v) {
        // Focus is cleared and the keyboard hidden before the dismiss, so the keyboard does not
        // stay open once the dialog is gone.
        noteDialog.getInputView().clearFocus();
        ActivityUtils.KeyboardUtil.hideSoftInput(noteDialog.getInputView());
        noteDialog.dismiss();
    }
}
