/*
 * Save handler for the note dialog. It closes the dialog the same way the cancel handler does,
 * then reads the typed text and logs it with the word's name. It stores the text as the word's
 * simple explanation and refreshes the host list.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.InputAlertDialog;

/**
 * Saves the note the user typed, then refreshes the list that hosts the row.
 */
class ReciteBookReadSaveNoteListener implements View.OnClickListener {
    final ReciteBookReadEditNoteCallback parent;
    final InputAlertDialog inputNoteDialog;

    ReciteBookReadSaveNoteListener(ReciteBookReadEditNoteCallback parent, InputAlertDialog inputNoteDialog) {
        this.parent = parent;
        this.inputNoteDialog = inputNoteDialog;
    }

    @Override
    public void onClick(View v) {
        inputNoteDialog.getInputView().clearFocus();
        KeyboardUtil.hideKeyboard(inputNoteDialog.getInputView());
        inputNoteDialog.dismiss();
        // The text is read after close(), so this depends on the edit text still holding its
        // content once the dialog is closed.
        String note = inputNoteDialog.getInputView().getText().toString();
        TrackManager.getInstance().trackDeviceInfo("<br/>保存注释：" + parent.owner.book.getName() + " -> " + note);
        // The text is not checked, so an empty input is stored as an empty note.
        StorageManager.getInstance().getReciteStorage().updateSimpleExplain(parent.owner.book, note);
        // The host is notified after the storage update, so any rebind happens once the note is
        // written.
        parent.owner.parent.reciteHost.notifyDataSetChanged();
        // A one-pixel scroll after refresh, used here to nudge the RecyclerView into laying out
        // its rows again.
        parent.owner.parent.recyclerView.scrollBy(0, 1);
    }
}
