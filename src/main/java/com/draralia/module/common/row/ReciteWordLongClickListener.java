package com.draralia.module.common.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;

/**
 * A long press opens the word's detail directly without showing the dialog.
 */
class ReciteWordLongClickListener implements View.OnLongClickListener {
    final ReciteFlowAdapter adapter;
    final Table_user_recite recite;

    ReciteWordLongClickListener(ReciteFlowAdapter adapter, Table_user_recite mRecite) {
        super();
        this.adapter = adapter;
        recite = mRecite;
    }

    @Override
    public boolean onLongClick(View view) {
        WrongQuestionRow.showReciteDetail(adapter.row, recite);
        // Returns true, so the event is consumed and the normal click does not fire after
        // the long press.
        return true;
    }
}
