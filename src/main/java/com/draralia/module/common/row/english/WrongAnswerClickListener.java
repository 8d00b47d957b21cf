/*
 * Shows an entry's past wrong questions when the count link under its row is tapped. It logs the
 * word with the link text, loads the wrong-question records for the uuids that ReciteBookAdapter
 * collected, and opens a dialog titled with the word.
 */
package com.draralia.module.common.row.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.WrongQuestionDialog;

import java.util.List;

class WrongAnswerClickListener implements View.OnClickListener {

    final ReciteBookAdapter adapter;

    final ReciteBookAdapter.ReciteViewHolder holder;

    final Table_user_recite recite;

    /**
     * Raw list of wrong-question uuids, fixed when the row was last bound.
     */
    final List wrongList;

    WrongAnswerClickListener(ReciteBookAdapter adapter ,Table_user_recite recite ,ReciteBookAdapter.ReciteViewHolder holder ,List wrongList){
        this.adapter = adapter;
        this.recite = recite;
        this.holder = holder;
        this.wrongList = wrongList;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("<br/>" + "查看错题：" + (recite.getName() + ":" + holder.yourAnswerText.getText().toString()));
        // The records are looked up again from the wrong-question DAO on every tap, while the uuid
        // list stays the one from binding time.
        List wrongBeans = StorageManager.getInstance().getWrongQuestionDao().listByUuids(wrongList);
        WrongQuestionDialog.newInstance(recite.getName() + " 的历史错题", wrongBeans).show(adapter.getFragmentManagerOrDefault(), null);
    }
}
