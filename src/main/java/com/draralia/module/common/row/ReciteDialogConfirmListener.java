/*
 * Click handler wired as the recite dialog's delete listener: it dismisses the dialog first and
 * then opens the word's detail view through WrongQuestionRow.showReciteDetail for the owning row.
 */
package com.draralia.module.common.row;

import android.view.View;

import com.draralia.module.common.dialog.ReciteBookDialog;

class ReciteDialogConfirmListener implements View.OnClickListener {
    final ReciteBookDialog dialog;
    final ReciteWordClickListener outer;

    ReciteDialogConfirmListener(ReciteWordClickListener reciteWordClickListener, ReciteBookDialog reciteBookDialog) {
        super();
        outer = reciteWordClickListener;
        dialog = reciteBookDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        WrongQuestionRow.showReciteDetail(outer.adapter.row, outer.recite);
    }
}
