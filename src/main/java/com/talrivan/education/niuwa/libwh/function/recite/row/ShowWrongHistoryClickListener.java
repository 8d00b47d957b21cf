/*
 * Shows the wrong-answer history for one book. It logs the click together with the row's current
 * answer text, loads the wrong-question records for the stored uuid list, and shows them in a
 * dialog titled with the book name.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.draralia.module.common.dialog.WrongQuestionDialog;

import java.util.List;

class ShowWrongHistoryClickListener implements View.OnClickListener {
    final ReciteBookRow holder;
    final Table_user_recite book;
    /**
     * A raw List of uuids, kept by reference and looked up only when the row is clicked.
     */
    final List wrongList;

    ShowWrongHistoryClickListener(ReciteBookRow reciteBookRow, Table_user_recite userReciteVar2, List list) {
        holder = reciteBookRow;
        book = userReciteVar2;
        wrongList = list;
    }
    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("<br/>查看错题：" + book.getName() + ":" + holder.holder.yourAnswerText.getText().toString());
        List wrongQuestionWrappers = StorageManager.getInstance().getWrongQuestionStore().listByUuids(this.wrongList);
        WrongQuestionDialog n = WrongQuestionDialog.newInstance(book.getName() + " 的历史错题", wrongQuestionWrappers);
         n.show(holder.getFragmentManagerOrDefault(), null);
    }
}
