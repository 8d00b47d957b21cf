/*
 * Handles a tap on a recite row's add-note area. It opens an input dialog with a title naming the
 * word, fills it with the entry's current short explanation and labels the positive button for
 * saving. The cancel and save listeners it attaches each receive this listener and the dialog, so
 * they can reach the row adapter and the entry.
 */
package com.draralia.module.common.row.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.InputAlertDialog;

class AddNoteClickListener implements View.OnClickListener {
    final ReciteBookAdapter adapter;

    final Table_user_recite recite;

    AddNoteClickListener(ReciteBookAdapter adapter ,Table_user_recite recite){
        this.adapter = adapter;
        this.recite = recite;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("<br/>" + "添加注释");
        final InputAlertDialog noteDialog = new InputAlertDialog(adapter.getContext());
        noteDialog.setTitle("请输入 " + recite.getName() + " 的中文注释");
        noteDialog.show();
        noteDialog.getInputView().setText(recite.getSimple_explain());
        // Runs after show() and puts the cursor after the last character of the prefilled
        // explanation; a 5-character note puts it at index 5.
        noteDialog.getInputView().setSelection(noteDialog.getInputView().getText().toString().length());
        noteDialog.getPositiveButton().setText("保存");
        noteDialog.getNegativeButton().setOnClickListener(new NoteCancelClickListener(this ,noteDialog));
        noteDialog.getPositiveButton().setOnClickListener(new NoteSaveClickListener(this ,noteDialog));
    }
}
