/*
 * Opens an input dialog for editing the Chinese note of the owner's word, filled in with its
 * current simple explanation, and wires the cancel and save buttons to listeners that hold this
 * callback and the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.InputAlertDialog;

class EditNoteCallback implements Callback<String> {
    final EditNoteClickListener owner;

    EditNoteCallback(EditNoteClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(String s) {
        // Every call opens the dialog, whatever menu text arrives in s.
        TrackManager.getInstance().trackClick("<br/>添加注释");
        InputAlertDialog dialog = new InputAlertDialog(this.owner.parent.getContext());
        dialog.setMessage("请输入 " + this.owner.book.getName() + " 的中文注释");
        dialog.show();
        dialog.getInputView().setText(this.owner.book.getSimple_explain());
        // put the cursor after the existing note
        dialog.getInputView().setSelection(dialog.getInputView().getText().toString().length());
        dialog.getPositiveButton().setText("保存");
        // Both listeners get this callback and the dialog, which gives them the owner's word and
        // the input view.
        dialog.getNegativeButton().setOnClickListener(new CancelNoteEditListener(this, dialog));
        dialog.getPositiveButton().setOnClickListener(new SaveNoteClickListener(this, dialog));
    }
}
