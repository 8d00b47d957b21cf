/*
 * Opens the recite action dialog when a row is long-pressed. It passes the dialog a
 * ReciteActionCallback, which can later remove this row from the list.
 */
package com.draralia.module.common.row.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.draralia.module.common.utils.ReciteUtils;

class ReciteLongClickListener implements View.OnLongClickListener {
    final ReciteBookAdapter adapter;

    final Table_user_recite recite;

    ReciteLongClickListener(ReciteBookAdapter adapter ,Table_user_recite recite){
        this.adapter = adapter;
        this.recite = recite;
    }

    @Override
    public boolean onLongClick(View v) {
        // Uses the adapter's context, so the dialog opens in the screen that hosts the list.
        ReciteUtils.showReciteDialog(adapter.getContext(), recite, new ReciteActionCallback(this));
        // Returns true, so the long-press is consumed and no normal click follows.
        return true;
    }



}
