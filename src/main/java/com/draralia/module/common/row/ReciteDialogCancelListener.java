/*
 * Click handler for the recite dialog's unmaster button. It closes the dialog, writes delete state
 * 0 for the word through the recite store, and then asks the row's flow adapter to redraw, so each
 * word's colour is bound again from its delete state.
 */
package com.draralia.module.common.row;

import android.view.View;

import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.ReciteBookDialog;

class ReciteDialogCancelListener implements View.OnClickListener {
    final ReciteBookDialog dialog;
    final ReciteWordClickListener outer;

    ReciteDialogCancelListener(ReciteWordClickListener reciteWordClickListener, ReciteBookDialog reciteBookDialog) {
        super();
        outer = reciteWordClickListener;
        dialog = reciteBookDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        StorageManager.getInstance().getReciteStore().updateDeleteState(outer.recite, 0);
        if(outer.adapter.row.adapter != null) {
            outer.adapter.row.adapter.notifyDataSetChanged();
        }
    }
}
