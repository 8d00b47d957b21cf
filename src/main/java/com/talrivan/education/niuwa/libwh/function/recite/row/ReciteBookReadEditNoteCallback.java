/*
 * Lets the user edit a word's Chinese note from the book-read row. An input dialog is built on the
 * parent's context and filled in with the word's simple explanation. Its cancel and save buttons
 * get listeners that hold this callback and the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.InputAlertDialog;

class ReciteBookReadEditNoteCallback implements Callback<String> {
    final ReciteBookReadClickListener owner;

    ReciteBookReadEditNoteCallback(ReciteBookReadClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(String s) {
        TrackManager.getInstance().trackClick("<br/>添加注释");
        InputAlertDialog dialog = new InputAlertDialog(this.owner.parent.getContext());
        dialog.setMessage("请输入 " + this.owner.book.getName() + " 的中文注释");
        dialog.show();
        dialog.getInputView().setText(this.owner.book.getSimple_explain());
        // put the cursor after the existing note
        dialog.getInputView().setSelection(dialog.getInputView().getText().toString().length());
        // Only the positive button's label is changed; both listeners receive the dialog along
        // with this callback, which gives them the owner's word.
        dialog.getPositiveButton().setText("保存");
        dialog.getNegativeButton().setOnClickListener(new ReciteBookReadCancelNoteListener(this, dialog));
        dialog.getPositiveButton().setOnClickListener(new ReciteBookReadSaveNoteListener(this, dialog));
    }
}
