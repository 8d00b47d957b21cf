/*
 * Builds and shows a confirmation dialog when the callback runs, and ignores its string argument.
 * The dialog's title asks whether the row's content text is done. The positive button gets a
 * CheckInConfirmListener that holds this callback and the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class CheckInDialogCallback implements Callback<String> {

    final CheckInDialogClickListener owner;

    CheckInDialogCallback(CheckInDialogClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void execute(String param) {
        AlertConfirmDialog dialog = new AlertConfirmDialog(owner.holder.getContext());
        // Only the title carries the question, so the message area is hidden.
        dialog.getMessageView().setVisibility(View.GONE);
        // The quoted text is read from contentText when the callback runs, not when it was
        // created.
        dialog.setTitle("确认已经完成'" + owner.holder.holder.contentText.getText().toString() + "'了吗？");
        dialog.getPositiveButton().setOnClickListener(new CheckInConfirmListener(this,dialog));
        dialog.show();

    }
}
