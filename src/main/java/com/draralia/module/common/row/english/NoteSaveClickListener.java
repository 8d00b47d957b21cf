/*
 * Saves the text typed into the note dialog as the entry's short explanation. It closes the dialog
 * and keyboard, reads the input, and logs the word with the new text. It then writes the text
 * through the recite DAO and redraws the host list. The input is written as typed, with no check
 * on its content.
 */
package com.draralia.module.common.row.english;

import android.view.View;

import com.selnedor.android.util.ActivityUtils;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.InputAlertDialog;

class NoteSaveClickListener implements View.OnClickListener {
    final AddNoteClickListener parent;
    final InputAlertDialog noteDialog;
    NoteSaveClickListener(AddNoteClickListener parent ,InputAlertDialog noteDialog){
        this.parent = parent;
        this.noteDialog = noteDialog;
    }

    @Override
    public void onClick(View v) {
        noteDialog.getInputView().clearFocus();
        ActivityUtils.KeyboardUtil.hideSoftInput(noteDialog.getInputView());
        noteDialog.dismiss();
        String inputText = noteDialog.getInputView().getText().toString();
        TrackManager.getInstance().trackClick("<br/>" + "保存注释：" + (parent.recite.getName() + " -> " + inputText));
        StorageManager.getInstance().getUserReciteDao().updateSimpleExplain(parent.recite, inputText);
        // The row stays in the list; the redraw binds it again after the write, followed by the
        // usual one-pixel nudge.
        parent.adapter.dataHost.notifyDataSetChanged();
        parent.adapter.recyclerView.scrollBy(0, 1);
    }
}
