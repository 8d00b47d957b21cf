/*
 * Asks the user to confirm that a homework row is done: execute shows a dialog with no title that
 * quotes the row's current title text, and wires its positive button to CompleteClickListener,
 * passing this callback and the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class CompleteConfirmCallback implements Callback<String> {

    final CompleteAction outer;

    CompleteConfirmCallback(final CompleteAction p) {
        outer = p;
    }

    @Override
    public void execute(final String param) {
        final AlertConfirmDialog confirmDialog = new AlertConfirmDialog(outer.row.getContext());
        confirmDialog.getTitleView().setVisibility(View.GONE);
        confirmDialog.setMessage("确认已经完成'" + outer.row.holder.titleText.getText().toString() + "'了吗？");
        confirmDialog.getPositiveButton().setOnClickListener(new CompleteClickListener(this, confirmDialog));
        confirmDialog.show();
    }
}
