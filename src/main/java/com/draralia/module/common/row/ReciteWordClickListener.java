/*
 * Handles a tap on a recite word. It plays the word's voice through the holder's audio view, then
 * builds a ReciteBookDialog for the word whose delete and unmaster buttons go to the confirm and
 * cancel listeners, and shows it with the row's fragment manager.
 */
package com.draralia.module.common.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.draralia.module.common.dialog.ReciteBookDialog;

class ReciteWordClickListener implements View.OnClickListener {
    final ReciteFlowAdapter adapter;
    final Table_user_recite recite;

    ReciteWordClickListener(ReciteFlowAdapter adapter, Table_user_recite mRecite) {
        super();
        this.adapter = adapter;
        recite = mRecite;
    }

    @Override
    public void onClick(View view) {
        int[] location = new int[2];
        adapter.row.label.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        this.adapter.listener.audioView.playWithName(recite.icibaBean().toVoicePath(), recite.icibaBean().voiceUrl());
        ReciteBookDialog dialog = ReciteBookDialog.create(recite);
        // Both listeners get this instance so they can reach the row, the adapter and the word.
        dialog.setDeleteListener(new ReciteDialogConfirmListener(this, dialog));
        dialog.setUnmasterListener(new ReciteDialogCancelListener(this, dialog));
        dialog.show(adapter.row.getFragmentManagerOrDefault(), null);
    }
}
